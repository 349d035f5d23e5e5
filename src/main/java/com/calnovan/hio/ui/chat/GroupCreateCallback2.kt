/*
 * Sends the result of a group creation request to the GroupCreatePresenter's view: the created
 * group on success, or the error text.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.GroupCreate
import com.calnovan.hio.data.net.ResultCallback

class GroupCreateCallback2(private val presenter: GroupCreatePresenter)
    : ResultCallback<GroupCreate>() {

    override fun onSuccess(t: GroupCreate) {
        presenter.view?.showGroupCreated(t)
    }

    override fun onError(i: Int, message: String) {
        presenter.view?.showError(message)
    }

}
