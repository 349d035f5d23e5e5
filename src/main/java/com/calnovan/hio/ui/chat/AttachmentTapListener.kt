/*
 * Passes a tap on an attachment message to the adapter's msgListener.onMsgClick with the row
 * position and attachment.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.model.IMMessage

/** ChatAdapter 附件消息点击：openStatus 为 1 或 2 时回调 msgListener.onMsgClick */
internal class AttachmentTapListener constructor(
    private val message: IMMessage,
    private val attachment: MsgAttachment,
    private val owner: ChatAdapter.TaskViewHolder,
    private val position: Int,
    private val enabled: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Messages whose openStatus is neither 1 nor 2 ignore the tap, and a null msgListener also
        // does nothing.
        if (message.openStatus == 1 || message.openStatus == 2) {
            owner.adapter.msgListener?.onMsgClick(position, attachment)
        }
    }
}
