/*
 * View side of the members screen, which shows either a member list or an error message.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.GroupUser
import com.calnovan.park.base.ui.BaseView

interface ChatMembersView : BaseView {

    fun showError(message: String)
    fun showMembers(members: List<GroupUser>)
}
