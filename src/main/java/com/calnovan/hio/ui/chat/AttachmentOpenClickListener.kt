/*
 * Forwards a tap on an attachment in a meeting message row to the adapter's message listener, but
 * only while the message's open status is 1 or 2.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.ui.chat.ChatAdapter.MeetingViewHolder
import android.view.View
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.model.IMMessage

class AttachmentOpenClickListener(
    private val message: IMMessage,
    private val attachment: MsgAttachment?,
    private val parentAdapter: MeetingViewHolder?,
    private val position: Int,
    private val flag: Boolean
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (message.openStatus == 1 || message.openStatus == 2) {
            // A null attachment returns early without notifying anyone; the holder and its adapter
            // must be non-null here, since both are unwrapped with !!.
            parentAdapter!!.adapter!!.msgListener?.onMsgClick(position, attachment ?: return)
        }
    }
}
