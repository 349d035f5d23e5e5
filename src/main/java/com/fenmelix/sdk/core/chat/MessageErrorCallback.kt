/*
 * Invoking it reports a failed send to the message's messageStatusCallback, using the ack code's
 * ordinal and its string form; it yields null when the message or that callback is null.
 */
package com.fenmelix.sdk.core.chat

import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.fenmelix.sdk.protobuf.ImComm

/**
 * @Description 消息发送失败的回调
 * [message] 待发送的消息
 * [ace] 消息的回执结果
 **/
internal class MessageErrorCallback(private val message:EMMessage?,private val ace: ImComm.AckCodeEnum): () -> Unit? {

    fun invokeError(): Unit? {
       return message?.messageStatusCallback?.onError(ace.ordinal, ace.toString())
    }

    override fun invoke(): Unit? {
        return invokeError()
    }
}
