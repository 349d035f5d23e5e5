/*
 * Shows a successful string result as notice text on the group-create presenter's view, and an
 * error's message otherwise; a null view skips both.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

class ChatTextCallback(private val presenter: GroupCreatePresenter) : ResultCallback<String>() {

    override fun onSuccess(t: String) {
        presenter.view?.showNoticeText(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

}
