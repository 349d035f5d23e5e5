package com.fenmelix.sdk.core.cb

import com.fenmelix.sdk.core.bean.messgae.EMMessage

/**
 * Messages and message changes delivered by the chat manager on the UI thread
 */
interface EMMessageListener {
    fun onMessageReceived(messages: List<EMMessage>)

    fun onCmdMessageReceived(messages: List<EMMessage>)

    fun onMessageRead(messages: List<EMMessage>)

    fun onMessageRecalled(messages: List<EMMessage>)

    fun onMessageChanged(message: EMMessage, status: EMMessage.Status)
}
