/*
 * Completes a password-change request. Both outcomes hide loading first; success then shows a
 * fixed text and closes the page, and failure shows the given message.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ApiObserver as SimpleResultCallback

class PasswordChangeCallback(private val presenter: LoginPresenter2) : SimpleResultCallback() {

    override fun onSuccess() {
        presenter.view?.hideLoading()
        presenter.view?.showToast("修改密码成功")
        presenter.view?.finishPage()
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showToast(msg)
    }
}
