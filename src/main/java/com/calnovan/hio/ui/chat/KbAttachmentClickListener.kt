/*
 * Click handler for a module message row that routes the click by its type code to the adapter's
 * module listener, passing the row position, the attachment and the message id.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.attachment.ModuleAttachment
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.model.IMMessage

internal class KbAttachmentClickListener(
    private val host: ChatAdapter.ModuleViewHolder,
    private val type: String, private val position: Int,
    private val attachment: MsgAttachment, private val message: IMMessage
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Code 10010 calls onModuleClick, 10011 onModuleConfirm and 10048 onModuleLongClick; other
        // codes or a missing listener do nothing, and a non-ModuleAttachment makes the cast throw.
        when (type) {
            "10010" -> ChatAdapter.getModuleListener(host.chatAdapter)?.onModuleClick(
                position,
                attachment as ModuleAttachment,
                message.msgId
            )

            "10011" -> ChatAdapter.getModuleListener(host.chatAdapter)?.onModuleConfirm(
                position,
                attachment as ModuleAttachment,
                message.msgId
            )

            "10048" -> ChatAdapter.getModuleListener(host.chatAdapter)?.onModuleLongClick(
                position,
                attachment as ModuleAttachment,
                message.msgId
            )

            else -> {}
        }
    }
}
