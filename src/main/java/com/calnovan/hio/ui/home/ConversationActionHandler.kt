/*
 * Turns swipe-menu actions on one conversation into presenter calls on the fragment, and does
 * nothing for a conversation without an id.
 */
package com.calnovan.hio.ui.home

import com.calnovan.hio.data.chat.Conversation

class ConversationActionHandler internal constructor(private val fragment: ConversationFragment) : ConversationActionListener {

    override fun onConversationDeleted(item: Conversation) {
        val id = item.cId
        if (id == null) return
        fragment.mPresenter.deleteConversation(id)
    }

    override fun onUnreadCleared(item: Conversation) {
        // A null count is treated as zero, so with nothing unread there is no presenter call, only
        // a full redraw of the list.
        if ((item.unReadCount ?: 0) > 0) {
            val id = item.cId
            if (id == null) {
                return
            }
            fragment.mPresenter.clearUnreadCount(id)
        } else {
            fragment.adapter.notifyDataSetChanged()
        }
    }

    override fun onConversationTopChanged(item: Conversation) {
        val id = item.cId
        if (id == null) {
            return
        }
        // A missing topTime is sent as 0.
        fragment.mPresenter.setConversationTop(id, item.topTime ?: 0L)
    }
}
