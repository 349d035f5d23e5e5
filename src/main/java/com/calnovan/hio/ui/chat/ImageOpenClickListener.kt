/*
 * Forwards a click on a meeting message to the adapter's message listener with the item position
 * and attachment, but only when openStatus is 1 or 2; any other status ignores the click.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.model.IMMessage

internal class ImageOpenClickListener(
        private val message: IMMessage,
        private val attachment: MsgAttachment,
        private val listener: ChatAdapter.MeetingViewHolder,
        private val position: Int,
        private val isImage: Boolean) : View.OnClickListener {

        override fun onClick(v: View) {

                if (message.openStatus == 1 || message.openStatus == 2) {
                        listener.adapter.msgListener?.onMsgClick(position, attachment)
                }
        }
}
