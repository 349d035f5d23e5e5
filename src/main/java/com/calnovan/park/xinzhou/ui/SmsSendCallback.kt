/*
 * Result handler for the SMS code request in LoginPresenter2. It hides the loading indicator that
 * requestSmsCode showed, whichever way the request ends.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ApiObserver as BaseResultCallback
import com.calnovan.park.xinzhou.R

class SmsSendCallback(private val presenter: LoginPresenter2) : BaseResultCallback() {

    override fun onSuccess() {
        presenter.view?.showToastRes(R.string.login_sms_send_success)
        presenter.view?.hideLoading()
        presenter.view?.showEmptyView()
    }

    /**
     * On failure the server message is shown as plain text, not as a resource, and showEmptyView
     * is not called.
     */
    override fun onFailure(code: Int, msg: String) {
        presenter.view?.showToast(msg)
        presenter.view?.hideLoading()
    }
}
