/*
 * Invoking it calls onSuccess on the message's messageStatusCallback; it yields null when the
 * message or that callback is null.
 */
package com.fenmelix.sdk.core.chat

import com.fenmelix.sdk.core.bean.messgae.EMMessage

/**
 * @Description 消息发送成功的回调
 * [message] 待发送的消息
 **/
internal class MessageSuccessCallback(private val message:EMMessage?): () -> Unit? {

    fun invokeSuccess(): Unit? {
        return message?.messageStatusCallback?.onSuccess()
    }

    override fun invoke(): Unit? {
        return invokeSuccess()
    }
}
