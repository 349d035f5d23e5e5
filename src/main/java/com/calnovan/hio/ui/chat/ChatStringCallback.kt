/*
 * Shows a successful string result as the chat name on the presenter's view, and an error's
 * message otherwise; a null view skips both.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

class ChatStringCallback(private val presenter: GroupAnnouncePresenter) : ResultCallback<String>() {

    override fun onSuccess(t: String) {
        presenter.view?.showChatName(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

}
