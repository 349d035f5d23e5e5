/*
 * Forwards a click on a contact row to the owning SearchResultAdapter's listener as a chat-history
 * selection.
 */
package com.calnovan.hio.ui.search

import android.view.View
import com.calnovan.hio.data.entity.SearchChatHistory

internal class ChatRecordClickListener(private val holder: SearchResultAdapter.ContactViewHolder,
                                         private val history: SearchChatHistory) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Read at click time; if it is null, the click has no effect.
        val listener = holder.adapter.listener
        listener?.onChatHistoryClicked(history)
    }
}
