/*
 * Opens a PendViewHolder message's attachment through the adapter's msgListener. This happens only
 * when openStatus is 1 or 2, an attachment exists and a listener is set.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.ui.chat.ChatAdapter.PendViewHolder
import android.view.View
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.model.IMMessage

internal class AttachmentClickListener2(
        private val message: IMMessage,
        private val attachment: MsgAttachment?,
        private val view: PendViewHolder,
        private val position: Int,
        private val isMine: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any other openStatus makes the tap do nothing.
        if (message.openStatus == 1 || message.openStatus == 2) {
            // A null attachment also skips the call.
            attachment?.let {
                view.adapter.msgListener?.onMsgClick(position, it)
            }
        }
    }

}
