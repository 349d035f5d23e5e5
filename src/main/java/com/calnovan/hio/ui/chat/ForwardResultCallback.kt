/*
 * Reports only failures of a forward request to ForwardPresenter's view, while every success value
 * is passed to an empty handler.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

class ForwardResultCallback(private val presenter: ForwardPresenter?) :
    ResultCallback<Boolean>() {
    override fun onSuccess(o: Boolean) {
        onResult(o)
    }

    /**
     * Receives both true and false but takes no action for either.
     */
    fun onResult(success: Boolean) {}
    override fun onError(code: Int, message: String) {
        if (presenter!!.view != null) {
            presenter.view!!.showError(message)
        }
    }
}
