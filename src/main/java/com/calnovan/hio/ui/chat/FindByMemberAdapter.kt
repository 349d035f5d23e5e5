/*
 * Binds each GroupUser to a chat_member_item row. The avatar is loaded with the user's avatarUrl
 * and gender, and the name is set as text.
 */
package com.calnovan.hio.ui.chat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.chat.GroupUser
import android.widget.ImageView

class FindByMemberAdapter(mList: MutableList<GroupUser>) : BaseQuickAdapter<GroupUser, BaseViewHolder>(R.layout.chat_member_item, mList) {

    override fun convert(helper: BaseViewHolder, item: GroupUser) {
        val user = item.user
        AvatarLoader.load(mContext, helper.getView<ImageView>(R.id.chat_member_avatar), user.avatarUrl, user.gender)
        helper.setText(R.id.chat_member_name, user.name)
    }

}
