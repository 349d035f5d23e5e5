/*
 * Handles the reply to a profile change for the mine info presenter. Success hides loading,
 * confirms and shows a dialog built from both values, the second of which may be null; failure
 * shows the server message.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ApiObserver as ApiCallback
import com.calnovan.park.xinzhou.R

internal class EditProfileCallback(private val presenter: MineInfoPresenter, private val firstValue: String, private val secondValue: String?) : ApiCallback() {

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(msg)
    }

    override fun onSuccess() {
        presenter.view?.hideLoading()
        presenter.view?.showMessageRes(R.string.mine_modify_success)
        presenter.view?.showDialog(firstValue, secondValue)
    }
}
