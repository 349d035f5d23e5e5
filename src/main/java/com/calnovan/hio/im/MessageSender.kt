/*
 * Result callback for a pre-send check: a result of 1 hands the message to EMClient for delivery
 * with a SendCallback attached, while any other result or an error marks it failed. Failures
 * record status 8 through ChatMessageSender, post an IMError on EventBus and notify the optional
 * ImCallBack.
 */
package com.calnovan.hio.im

import com.fenmelix.sdk.EMClient
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.event.IMError
import org.greenrobot.eventbus.EventBus

class MessageSender(val message: EMMessage, val chatId: String, val callback: ImCallBack?) :
        ResultCallback<Int>() {

    fun handleResult(result: Int) {
        if (1 == result) {
            message.messageStatusCallback = SendCallback(this)
            EMClient.chatManager().sendMessage(message)
        } else {
            message.status = EMMessage.Status.FAIL
            // Unlike onError, this path passes a trailing 1 to ChatMessageSender and reports code
            // -1 with a localized message.
            ChatMessageSender.sendMessage(message, 8,
                    chatId, 1)
            EventBus.getDefault().post(IMError(message.to, -1,
                    BaseDataInit.instance.getString(R.string.chat_send_msg_error)))
            callback?.onError(-1, BaseDataInit.instance.getString(R.string.chat_send_msg_error))
        }
    }

    override fun onError(code: Int, msg: String) {
        message.status = EMMessage.Status.FAIL
        ChatMessageSender.sendMessage(
                message,
                8,
                chatId)
        EventBus.getDefault().post(IMError(message.to, code, msg))
        callback?.onError(code, msg)
    }

    /**
     * @param data 消息当前状态
     */
    override fun onSuccess(data: Int) {
        handleResult(data)
    }
}
