/*
 * Click handler for a task message that forwards the row position and attachment to the adapter's
 * message listener only when the message's open status is 1 or 2; any other status ignores the
 * click.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.model.IMMessage

internal class KbAttachmentOpenClickListener(
    private val message: IMMessage,
    private val attachment: MsgAttachment, private val host: ChatAdapter.TaskViewHolder,
    private val position: Int, private val isDisabled: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (message.openStatus == 1 || message.openStatus == 2) {
            ChatAdapter.getMsgListener(host.chatAdapter)?.onMsgClick(position, attachment)
        }
    }
}
