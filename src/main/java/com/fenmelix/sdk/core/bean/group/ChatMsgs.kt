/*
 * Wraps a list of ChatMsg values so they can be carried together as one batch.
 */
package com.fenmelix.sdk.core.bean.group

data class ChatMsgs(
    val chatMsgs:List<ChatMsg>
)
