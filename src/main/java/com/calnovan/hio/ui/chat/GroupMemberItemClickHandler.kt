/*
 * Routes taps on group-setting member items by itemType. Type 1 opens the business card when the
 * item is a GroupMember with an mId. Type 3 asks the presenter to load members. Type 2 opens
 * GroupMemberActivity for a result with request code 1. Any other type is ignored.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.GroupMember
import com.calnovan.hio.data.chat.GroupMemberItem
import com.calnovan.hio.ui.contacts.BusinessCardActivity

class GroupMemberItemClickHandler(private val activity: GroupSettingActivity) : (GroupMemberItem) -> Unit {
    override fun invoke(item: GroupMemberItem) {
        when (item.itemType) {
            1 -> {
                (item as? GroupMember)?.run {
                    user.user.mId?.run {
                        activity.startActivity(BusinessCardActivity.createIntentByMid(activity, this))
                    }
                }
            }
            3 -> activity.mPresenter.loadMembers(activity.groupId)
            2 -> activity.startActivityForResult(
                GroupMemberActivity.createIntent(activity, activity.groupId, activity.isOwner),
                1
            )
        }
    }
}
