/*
 * Handles taps on child views of a group member row. The remove button marks the screen's result
 * as changed and opens a delete confirmation. A tap on the row acts on the screen's type: 1
 * returns the member id as the activity result, 2 offers an ownership transfer, and 0 opens the
 * business card when the screen allows it. Any other type, or a member with no id, does nothing.
 */
package com.calnovan.hio.ui.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.GroupUser
import com.calnovan.hio.ui.contacts.BusinessCardActivity

internal class MemberItemClickListener(private val activity: GroupMemberActivity) :
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        val item = adapter.getItem(position)
        // The cast assumes every list item is a GroupUser; any other item type throws
        // ClassCastException.
        val member = item as GroupUser
        when (view.id) {
            R.id.chat_group_member_remove -> {
                // The result is flagged as changed when the dialog opens, not after the user
                // confirms.
                GroupMemberActivity.setResultChanged(activity, true)
                GroupMemberActivity.showDeleteDialog(
                    activity,
                    activity.groupId,
                    member,
                    position
                )
            }
            R.id.chat_member_layout -> {
                // type 1: hand the chosen member id back to the caller
                if (activity.type == 1) {
                    val mid = member.user.mId
                    if (mid != null) {
                        val intent = Intent()
                        // The chosen id travels under the m_id extra with RESULT_OK, and the
                        // screen closes right after.
                        intent.putExtra("m_id", mid)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                // type 2: pick the new group owner
                } else if (activity.type == 2) {
                    val mid = member.user.mId
                    if (mid != null) {
                        // A null group id or member name is passed on as an empty string.
                        GroupMemberActivity.showChangeOwnerDialog(
                            activity,
                            activity.groupId ?: "",
                            mid,
                            member.user.name ?: ""
                        )
                    }
                // type 0: open the member's business card when allowed
                } else if (activity.type == 0
                    && GroupMemberActivity.isShowPersonDetailInfo(activity)
                ) {
                    val mid = member.user.mId
                    if (mid != null) {
                        activity.startActivity(
                            BusinessCardActivity.createIntentByMid(
                                activity,
                                mid
                            )
                        )
                    }
                }
            }
        }
    }
}
