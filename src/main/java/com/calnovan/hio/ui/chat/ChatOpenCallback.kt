/*
 * Confirm-dialog listener that, when the user confirms, asks ChatMessageSender whether the chat
 * activity's current conversation can be sent to, passing a ChatAudioCallback built around this
 * listener.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.widget.dialog.OnConfirmListener
import com.calnovan.hio.im.ChatMessageSender

class ChatOpenCallback(internal val activity: ChatActivity,
                       internal val position: Int,
                       internal val tag: String) : OnConfirmListener {
    override fun onEnsure() {
        // Passing this to ChatAudioCallback gives it the activity, position and tag held here once
        // the send check answers.
        ChatMessageSender.checkCanSendTo(activity.chatType,
                activity.conversationId, ChatAudioCallback(this))
    }
}
