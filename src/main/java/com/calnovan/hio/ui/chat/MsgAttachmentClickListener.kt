/*
 * Forwards a click on a message attachment to the adapter's msgListener, passing the position and
 * attachment.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.model.IMMessage

internal class MsgAttachmentClickListener(private val message: IMMessage, private val attachment: MsgAttachment, private val holder: ChatAdapter.MeetingViewHolder, private val position: Int, private val enabled: Boolean)
    : View.OnClickListener {

    override fun onClick(v: View) {
        val respStatus = message.openStatus
        // Only an openStatus of 1 or 2 lets the click through. For example, a status of 0 or 3
        // drops it, and a missing listener drops it too.
        if ( respStatus == 1 || respStatus == 2 ) {
            holder.adapter.msgListener?.let {
                it.onMsgClick(position, attachment)
            }
        }
    }
}
