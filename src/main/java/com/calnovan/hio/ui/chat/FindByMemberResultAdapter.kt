/*
 * Binds group chat records found by member search into chat_record_item rows, filling in the
 * sender's name, the emoji-rendered text, the formatted time and the avatar.
 */
package com.calnovan.hio.ui.chat

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.data.chat.GroupRecord
import com.calnovan.hio.widget.keyboard.EmojiconUtils

class FindByMemberResultAdapter(mList: MutableList<GroupRecord>)
    : BaseQuickAdapter<GroupRecord, BaseViewHolder>(R.layout.chat_record_item, mList) {

    override fun convert(helper: BaseViewHolder, item: GroupRecord) {
        // In GroupRecord the sender sits one level deeper than in MsgRecord, inside the record's
        // user wrapper.
        val user = item.user.user
        helper.setText(R.id.chat_record_item_name, user.name)
        // Emoji
        val content = helper.getView<TextView>(R.id.chat_record_item_content)
        // The SPANNABLE buffer type keeps the emoji spans that are built from the raw content.
        content.setText(EmojiconUtils.getSmiledText(mContext, item.content), TextView.BufferType.SPANNABLE)
        helper.setText(R.id.chat_record_item_time,
                DateUtils.formatTime(mContext, item.time))
        val avatar = helper.getView<ImageView>(R.id.chat_record_item_avatar)
        // Gender is passed to the loader together with the avatar URL for this row.
        AvatarLoader.loadAvatar(mContext, avatar, user.avatarUrl, user.gender)
    }
}
