/*
 * Reacts to a tap on a group member grid entry according to the entry's itemType.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.GroupMemberItem
import com.calnovan.park.base.utils.AccountHelper

internal class GroupMemberClickHandler(private val activity: GroupCreateActivity) : (GroupMemberItem) -> Unit {

    override fun invoke(item: GroupMemberItem) {
        // Type 1 and any unlisted type do nothing.
        when (item.itemType) {
            1 -> {
            }
            2 -> {
                // Only the current user's id goes in, so addTempUsers gets a one-element list
                // along with the members already chosen.
                val list = mutableListOf<String>()
                list.add(AccountHelper.getUserId())
                activity.mPresenter.addTempUsers(2, list, activity.currentMembers)
            }
            3 -> {
                // Type 3 differs from type 2 only in this guard: a maxNumber of 0 ignores the tap,
                // and any other value, negative included, passes.
                if (activity.maxNumber != 0) {
                    val list = mutableListOf<String>()
                    list.add(AccountHelper.getUserId())
                    activity.mPresenter.addTempUsers(3, list, activity.currentMembers)
                }
            }
            else -> {
            }
        }
    }
}
