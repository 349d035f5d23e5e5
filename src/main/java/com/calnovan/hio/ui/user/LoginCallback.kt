/*
 * Finishes the password login. Both outcomes hide the loading indicator first, then the callback
 * reports success or passes the error code and message to the view.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.net.ResultCallback

/**
 * 处理手机号密码登录的结果
 */
class LoginCallback(private val presenter: IdentifyingCodePresenterImpl) : ResultCallback<Boolean>() {

    override fun onSuccess(t: Boolean) {
        presenter.view?.hideLoading()
        presenter.view?.onSendSuccess()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.hideLoading()
        presenter.view?.onSendError(code, message)
    }

}
