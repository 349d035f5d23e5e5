/*
 * When the member removal dialog is confirmed, it shows the loading state and asks the presenter
 * to remove the given user from the group.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.GroupUser
import com.calnovan.hio.widget.dialog.OnDeleteListener

class MemberDeleteListener(private val activity: GroupMemberActivity,
                           private val groupId: String,
                           private val user: GroupUser) : OnDeleteListener {


    /**
     * Loading is shown before the request starts. A null member id is sent as an empty string
     * rather than skipping the call.
     */
    override fun onDelete() {
        activity.showLoading()
        activity.mPresenter.removeMember(groupId, user.user.mId.orEmpty())
    }
}
