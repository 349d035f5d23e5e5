/*
 * Finishes a gender update for MainMineSexSelectPresenter. On failure it hides loading and shows
 * the message; on success it hides loading, saves the gender to AccountPreferences and then passes
 * it to showCountdown.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ApiObserver
import com.calnovan.park.xinzhou.helper.AccountPreferences

class SexUpdateCallback(private val presenter: MainMineSexSelectPresenter,
                        private val sex: Int
) : ApiObserver() {

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showMessage(msg)
    }

    override fun onSuccess() {
        presenter.view?.hideLoading()
        AccountPreferences.setGender(sex)
        presenter.view?.showCountdown(sex)
    }

}
