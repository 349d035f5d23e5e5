/*
 * Relays the SDK send outcome for one message. Success goes to ChatMessageSender.sendMessage with
 * status 3 and failure with status 2, while progress is posted on EventBus with the conversation
 * id, message id and progress value.
 */
package com.calnovan.hio.im

import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.cb.EMCallBack
import com.calnovan.hio.event.MessageReadEvent
import org.greenrobot.eventbus.EventBus

internal class MessageSendCallback(private val message: EMMessage) : EMCallBack {

    override fun onSuccess() {
        //消息发送成功
        ChatMessageSender.sendMessage(message, 3)
    }

    override fun onError(code: Int, msg: String) {
        //消息发送失败
        ChatMessageSender.sendMessage(message, 2)
    }

    override fun onProgress(progress: Int, msg: String) {
        EventBus.getDefault().post(MessageReadEvent(message.conversationId(), message.msgId, progress))
    }
}
