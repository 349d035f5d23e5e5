/*
 * Screen callbacks for group members: show a list, report an operation's outcome, confirm or
 * report a removal, and show errors.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.GroupUser
import com.calnovan.park.base.ui.BaseView

interface GroupMemberView : BaseView {
    fun showMembers(members: List<GroupUser>)
    fun onOperationResult(success: Boolean, result: String)
    fun showRemoveError(error: String?)
    fun onMemberRemoved(memberId: String)
    fun showError(error: String)
}
