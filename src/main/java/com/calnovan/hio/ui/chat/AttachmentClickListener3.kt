/*
 * Forwards a click on a schedule message's attachment to the adapter's message listener, passing
 * the row position and the attachment.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.model.IMMessage

class AttachmentClickListener3(val message: IMMessage,
                               private val attachment: MsgAttachment,
                               private val holder: ChatAdapter.ScheduleViewHolder, private val position: Int, private val flag: Boolean

) : View.OnClickListener {


    override fun onClick(v: View) {
        // Only openStatus 1 or 2 forwards the click; any other value does nothing, and a null
        // msgListener also does nothing.
        if (message.openStatus == 1 || message.openStatus == 2) {
            holder.adapter.msgListener?.onMsgClick(position, attachment)
        }
    }


}
