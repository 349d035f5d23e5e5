/*
 * Forwards a tap on an attendance-reminder message to the adapter's message listener with its
 * position and attachment, but only when the message's openStatus is 1 or 2; any other status, or
 * a missing listener, leaves the tap ignored.
 */
package com.calnovan.hio.ui.chat

import android.view.View

import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.model.IMMessage

class MessageAttachmentClickListener(
    val message: IMMessage,
    val attachment: MsgAttachment,
    val holder: ChatAdapter.AttendanceRemindViewHolder,
    val position: Int,
    val flag: Boolean
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        if (message.openStatus == 1 || message.openStatus == 2) {
            holder.adapter.msgListener?.onMsgClick(position, attachment)
        }
    }
}
