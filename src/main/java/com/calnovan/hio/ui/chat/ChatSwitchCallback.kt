/*
 * On success, shows the member limit passed at construction on the presenter's view; on failure,
 * shows the error message.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

class ChatSwitchCallback(
        private val presenter: GroupCreatePresenter,
        private val limit: Int
) : ResultCallback<Any>() {

    override fun onSuccess(res: Any) {
        // res must be a Boolean, or this cast throws.
        onSwitchResult(res as Boolean)
    }

    fun onSwitchResult(result: Boolean) {
        presenter.view?.showMemberLimit(limit)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
