/*
 * Passes the result of a message-list load to the presenter's view, either the messages or the
 * error text; with no view attached, nothing happens.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.data.net.ResultCallback

class ChatLoadCallback(private val presenter: ChatMessagePresenter) : ResultCallback<List<IMMessage>>() {

    override fun onSuccess(data: List<IMMessage>) {
        presenter.view?.showMessages(data)
    }

    override fun onError(code: Int, message: String) {
        (presenter.view)?.showError(message)
    }
}
