/*
 * Passes a verification result to the presenter's view. Any success calls onVerifySuccess, whether
 * the value is true or false; an error calls onVerifyFailed with its message.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.net.ResultCallback

class VerifyCallback(
    private val presenter: UserPresenter
) : ResultCallback<Boolean>() {

    override fun onSuccess(t: Boolean) {
        presenter.getView()?.onVerifySuccess()
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.onVerifyFailed(message)
    }
}
