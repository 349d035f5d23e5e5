/*
 * Passes a loaded member list to GroupMemberPresenter2's view, or the error message on failure;
 * with no view attached, both results are dropped.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.GroupUser
import com.calnovan.hio.data.net.ResultCallback

class GroupMembersCallback(private val presenter: GroupMemberPresenter2) : ResultCallback<List<GroupUser>>() {

    override fun onSuccess(t: List<GroupUser>) {
        presenter.view?.showMembers(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

}
