/*
 * Shows the result of a friend invite on the presenter's view. It then calls readMessage for this
 * friend with a fixed tag: ADDED on success.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

class InviteFriendCallback(private val presenter: ChatMessagePresenter, private val friendId: String) : ResultCallback<String>() {

    override fun onSuccess(data: String) {
        presenter.view?.showMessage(data)
        presenter.view?.hideLoading()
        presenter.readMessage(friendId, "CONTACTS_INVITE_FRIEND_ADDED")
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(message)
        // Only code 2045 also calls readMessage with the EXPIRED tag; any other code just hides
        // loading and shows the text.
        if (code == 2045) {
            presenter.readMessage(friendId, "CONTACTS_INVITE_FRIEND_EXPIRED")
        }
    }
}
