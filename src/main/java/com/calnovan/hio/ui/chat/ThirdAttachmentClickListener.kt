/*
 * A tap on a ProjectViewHolder message opens its attachment through the adapter's msgListener with
 * its position, but only while openStatus is 1 or 2.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.ui.chat.ChatAdapter.ProjectViewHolder
import android.view.View
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.model.IMMessage

internal class ThirdAttachmentClickListener(
        private val message: IMMessage,
        private val attachment: MsgAttachment,
        private val view: ProjectViewHolder,
        private val position: Int,
        private val isMine: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Other status values make the tap do nothing.
        if (message.openStatus == 1 || message.openStatus == 2) {
            view.adapter.msgListener?.onMsgClick(position, attachment)
        }
    }

}
