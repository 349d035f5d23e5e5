/*
 * Lists what the group creation and group info screen can show: notices, the group name and its
 * errors, the member limit, the avatar, and creation results. It also receives member menu choices
 * and the results of temporary additions.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.GroupCreate
import com.calnovan.park.base.ui.BaseView

interface GroupCreateView : BaseView {

    fun showNoticeText(text: String)

    fun showGroupName(name: String)

    fun showGroupNameError(errMsg: String)

    fun showMemberLimit(limit: Int)

    fun showGroupCreated(data: GroupCreate)

    fun showError(errMsg: String)

    fun showGroupCreate(groupCreate: GroupCreate)

    /** 1 view members, 2 manage members, 3 pick contacts. */
    fun onMemberMenuSelected(id: Int)

    fun showAvatar(avatarUrl: String)

    fun onGroupCreated(groupId: String)

    fun onCreateFailed(msg: String)

    /**
     * The type and the string list are passed to the view as received.
     */
    fun addTempSuccess(type: Int, list: List<String>)

}
