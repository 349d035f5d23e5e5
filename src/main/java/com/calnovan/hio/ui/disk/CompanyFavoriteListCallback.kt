/*
 * Delivers a loaded company favorites list to MyLovePresenter's view through showMyLoveList, or
 * the error message through showError; a null view drops either one.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.disk.CloudMyLoveContent

class CompanyFavoriteListCallback(private val presenter: MyLovePresenter)
    : ResultCallback<List<CloudMyLoveContent>>() {

    override fun onSuccess(list: List<CloudMyLoveContent>) {
        if (null != list) {
            presenter.view?.showMyLoveList(list)
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
