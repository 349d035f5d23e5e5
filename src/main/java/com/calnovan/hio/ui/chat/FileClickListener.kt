/*
 * Forwards a tap on a file message row to the chat adapter's msgListener as onMsgClick, with the
 * row position and attachment. This happens only when the message's openStatus is 1 or 2, and any
 * other status ignores the tap.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.model.IMMessage

internal class FileClickListener(private val message: IMMessage,
                                 private val attachment: MsgAttachment,
                                 private val holder: ChatAdapter.CrmViewHolder,
                                 private val position: Int,
                                 private val isDelete: Boolean) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (message.openStatus == 1 || message.openStatus == 2) {
            holder.chatAdapter.msgListener?.onMsgClick(position, attachment)
        }
    }
}
