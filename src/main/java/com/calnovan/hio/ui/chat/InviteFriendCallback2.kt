/*
 * Handles the reply to an invite-friend request for one conversation. On success it shows the
 * server message, hides loading and passes cid with the ADDED tag to readMessage. On failure it
 * hides loading and shows the error, and only code 2045 passes the EXPIRED tag. The view calls do
 * nothing when no view is attached.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

class InviteFriendCallback2 internal constructor(private val presenter: ChatMessagePresenter,
                                                 private val cid: String) : ResultCallback<BaseBean>() {

    override fun onSuccess(t: BaseBean) {
        presenter.view?.showMessage(t.msg.orEmpty())
        presenter.view?.hideLoading()
        presenter.readMessage(cid, "CONTACTS_INVITE_FRIEND_ADDED")
    }

    override fun onError(errorCode: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(msg)
        // 邀请已过期
        if (errorCode == 2045) {
            presenter.readMessage(cid, "CONTACTS_INVITE_FRIEND_EXPIRED")
        }
    }
}
