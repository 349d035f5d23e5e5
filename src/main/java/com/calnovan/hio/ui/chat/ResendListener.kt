/*
 * Resend action for a chat message that turns it into an EMMessage, removes the old entry from the
 * chat list and sends it again.
 */
package com.calnovan.hio.ui.chat

import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.im.ChatMessageSender
import com.calnovan.hio.widget.dialog.OnResendListener

class ResendListener(private val activity: ChatActivity, private val message: IMMessage) : OnResendListener {
    override fun onClickResend() {
        // The conversion runs before the removal, so the message's data is taken while it is still
        // in the list.
        val emMessage: EMMessage = message.convertToEMMessage()
        // The removal finds the entry by equality, and the adapter is notified before the send
        // starts.
        activity.messages.remove(message)
        activity.mAdapter.notifyDataSetChanged()
        ChatMessageSender.sendToConversation(activity.chatType, emMessage)
    }
}
