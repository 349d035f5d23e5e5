/*
 * Callbacks the presenter uses to drive the conversation screen, which ConversationFragment
 * implements.
 */
package com.calnovan.hio.ui.home

import com.calnovan.hio.data.chat.Conversation
import com.calnovan.park.base.ui.BaseView

interface ConversationView : BaseView {
    fun openCreateGroup()

    fun showConversations(conversations: List<Conversation>)

    fun showError(msg: String)
}
