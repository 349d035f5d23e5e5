/*
 * Turns the Boolean result of a chat operation into view updates on the forward presenter.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

class ChatOperationCallback(private val presenter: ForwardPresenter) : ResultCallback<Boolean>() {

    override fun onSuccess(t: Boolean) {
        onOperationResult(t)
    }

    override fun onError(i: Int, message: String) {
        // The server's error text is shown as is.
        presenter.view?.showMessageText(message)
    }

    fun onOperationResult(result: Boolean) {
        // The result value is never read, so true and false both show the empty view.
        presenter.view?.showEmptyView()
    }


}
