package com.calnovan.hio.ui.chat

/**
 * Message-list loading of the system-notice chat presenter; without msgId the list starts from the newest message.
 */
interface ChatMessageContract {
    fun loadMessageList(conversationId: String, time: Long, limit: Int, msgId: String? = null, reverse: Boolean = false)
}
