/*
 * Forwards a click on a chat-history row to the item-click listener of the holder's outer adapter,
 * passing the bound history.
 */
package com.calnovan.hio.ui.search

import android.view.View

import com.calnovan.hio.data.entity.SearchChatHistory

internal class ChatHistoryClickListener(val owner: ChatRecordAdapter.ChatRecordViewHolder, val history: SearchChatHistory) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.outer.listener?.onItemClick(history)
    }
}
