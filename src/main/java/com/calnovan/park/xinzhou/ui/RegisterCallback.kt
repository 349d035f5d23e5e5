/*
 * Reports the registration result to the presenter's view, if getView() returns one: success hides
 * loading, shows the success string and finishes the page, and failure hides loading and shows
 * msg.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ApiObserver as RequestCallback
import com.calnovan.park.xinzhou.R

class RegisterCallback(private val presenter: LoginPresenter2) : RequestCallback() {
    override fun onSuccess() {
        presenter.getView()?.hideLoading()
        presenter.getView()?.showToastRes(R.string.login_register_account_success)
        presenter.getView()?.finishPage()
    }

    override fun onFailure(errorCode: Int, msg: String) {
        presenter.getView()?.hideLoading()
        presenter.getView()?.showToast(msg)
    }
}
