/*
 * A tap on a NewsViewHolder message reaches the adapter's msgListener with its position and
 * attachment, but only while openStatus is 1 or 2. The attachment is non-null, so no further check
 * is made.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.ui.chat.ChatAdapter.NewsViewHolder
import android.view.View
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.model.IMMessage

internal class AttachmentOpenClickListener2(
        private val message: IMMessage,
        private val attachment: MsgAttachment,
        private val view: NewsViewHolder,
        private val position: Int,
        private val isMine: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (message.openStatus == 1 || message.openStatus == 2) {
            view.adapter.msgListener?.onMsgClick(position, attachment)
        }
    }

}
