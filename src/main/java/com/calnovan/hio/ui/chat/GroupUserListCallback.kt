/*
 * Hands a loaded group member list to the presenter's view through showMembers, or an error's
 * message through showError; both are skipped while the view is null.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.GroupUser
import com.calnovan.hio.data.net.ResultCallback

/** GroupMemberPresenter 的成员列表回调，通过 presenter 访问 view */
internal class GroupUserListCallback(private val presenter: GroupMemberPresenter) : ResultCallback<List<GroupUser>>() {
    override fun onSuccess(data: List<GroupUser>) {
        presenter.view?.showMembers(data)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
