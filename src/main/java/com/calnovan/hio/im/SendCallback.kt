/*
 * Receives delivery callbacks from the chat SDK for a message sent by a MessageSender, reading the
 * message, chat id and ImCallBack from that owner. Success records status 7 and progress is
 * forwarded as a MessageReadEvent; errors record status 8, post an IMError and notify the
 * callback.
 */
package com.calnovan.hio.im

import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.cb.EMCallBack
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.event.IMError
import com.calnovan.hio.event.MessageReadEvent
import org.greenrobot.eventbus.EventBus

class SendCallback(private val owner: MessageSender) : EMCallBack {
    override fun onError(code: Int, error: String) {
        // Group errors 600, 602 and 605 are handed to ImSdkManager instead of failing the message
        if (owner.message.chatType == EMMessage.ChatType.GroupChat && (code == 600 || code == 602 || code == 605)) {
            // In this branch neither the status update, the IMError event nor the callback runs.
            ImSdkManager.instance.handleGroupSendError(owner.message.to)
        } else {
            // 8 marks the message as failed
            ChatMessageSender.sendMessage(
                    owner.message,
                    8,
                    owner.chatId)
            EventBus.getDefault().post(IMError(owner.message.to, code,
                    BaseDataInit.errorCodes.errorMessage(code)))
            owner.callback?.onError(code, BaseDataInit.errorCodes.errorMessage(code))
        }
    }

    override fun onProgress(progress: Int, status: String) {
        // Each progress update is posted with the message's conversation id and msgId before
        // reaching the callback.
        EventBus.getDefault().post(MessageReadEvent(owner.message.conversationId(), owner.message.msgId, progress))
        owner.callback?.onProgress(progress, status)
    }

    override fun onSuccess() {
        // 7 marks the message as sent
        ChatMessageSender.sendMessage(
                owner.message,
                7,
                owner.chatId)
        owner.callback?.onSuccess()
    }
}
