package com.calnovan.hio.ui.home

import com.calnovan.hio.data.chat.Conversation

/**
 * Actions of a conversation row's swipe menu.
 */
interface ConversationActionListener {
    fun onConversationDeleted(item: Conversation)

    fun onUnreadCleared(item: Conversation)

    fun onConversationTopChanged(item: Conversation)
}
