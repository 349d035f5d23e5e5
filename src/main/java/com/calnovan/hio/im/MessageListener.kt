package com.calnovan.hio.im

import com.fenmelix.sdk.core.bean.messgae.EMCmdMessageBody
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.core.cb.EMMessageListener

/**
 * Hands SDK message callbacks to the manager: received messages are tracked and stored, read
 * receipts update the ack state, commands go to handleCmdMessage by their action.
 */
internal class MessageListener(private val owner: ImSdkManager) : EMMessageListener {

    override fun onMessageReceived(messages: List<EMMessage>) {
        owner.onMessagesReceivedInstance(messages)
        owner.uploadMessagesAsync(messages)
    }

    override fun onCmdMessageReceived(messages: List<EMMessage>) {
        for (message in messages) {
            val body = message.body
            if (body is EMCmdMessageBody) {
                owner.handleCmdMessage(message, body.action)
            }
        }
    }

    override fun onMessageRead(messages: List<EMMessage>) {
        owner.syncMessagesAsync(messages)
    }

    override fun onMessageRecalled(messages: List<EMMessage>) {
        for (message in messages) {
            owner.uploadMessage(message)
        }
    }

    override fun onMessageChanged(message: EMMessage, change: EMMessage.Status) {
        owner.uploadMessage(message)
    }
}
