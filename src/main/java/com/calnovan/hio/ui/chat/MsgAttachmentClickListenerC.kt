/*
 * Passes a click on a message attachment to the adapter's msgListener as onMsgClick with the bound
 * position and attachment.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.model.IMMessage

internal class MsgAttachmentClickListenerC(private val message: IMMessage, private val attachment: MsgAttachment, private val holder: ChatAdapter.MeetingViewHolder, private val position: Int, private val enabled: Boolean)
    : View.OnClickListener {

    override fun onClick(v: View) {
        val respStatus = message.openStatus
        // The click goes through only for openStatus 1 or 2; any other status, such as 0, ends
        // here silently, as does a null listener.
        if ( respStatus == 1 || respStatus == 2 ) {
            holder.adapter.msgListener?.let {
                it.onMsgClick(position, attachment)
            }
        }
    }
}
