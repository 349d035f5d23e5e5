package com.calnovan.hio.ui.chat

import com.calnovan.hio.common.utils.ConfirmListener
import com.calnovan.hio.im.ChatMessageSender

/**
 * When confirmed, checks whether this chat can receive messages; the result goes to
 * ChatAudioCallback.
 */
class ChatOpenCallback(internal val activity: ChatActivity,
                       internal val position: Int,
                       internal val tag: String) : ConfirmListener {
    override fun onConfirm() {
        ChatMessageSender.checkCanSendTo(activity.chatType,
                activity.conversationId, ChatAudioCallback(this))
    }
}
