/*
 * Binds each GroupUser to a list row with its avatar and name, and a remove button that shows only
 * when the list is managed and the member is not the owner. The remove button and the whole row
 * both report child clicks, which the listener set by GroupMemberActivity receives.
 */
package com.calnovan.hio.ui.chat

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.chat.GroupUser

class GroupMemberAdapter(mList: List<GroupUser>, private val canManage: Boolean)
    : BaseQuickAdapter<GroupUser, BaseViewHolder>(R.layout.chat_group_member_item, mList) {
    override fun convert(helper: BaseViewHolder, item: GroupUser) {
        val user = item.user
        AvatarLoader.loadAvatar(mContext, helper.getView<ImageView>(R.id.chat_member_avatar), user.avatarUrl, user.gender)
        helper.setText(R.id.chat_member_name, user.name)
        // With canManage true, the owner's row hides the button and every other row shows it; with
        // canManage false, no row shows it.
        if (canManage) {
            helper.setVisible(R.id.chat_group_member_remove, !item.isOwner)
        } else {
            helper.setVisible(R.id.chat_group_member_remove, false)
        }
        // Click handling is registered even when the button is hidden.
        helper.addOnClickListener(R.id.chat_group_member_remove)
        helper.addOnClickListener(R.id.chat_member_layout)
    }
}
