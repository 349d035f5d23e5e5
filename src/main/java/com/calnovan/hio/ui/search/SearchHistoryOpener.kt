/*
 * Opens the chat for a tapped chat-record result, first hiding the soft keyboard if a focused view
 * with a window token has it open.
 */
package com.calnovan.hio.ui.search

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.calnovan.hio.data.entity.SearchChatHistory
import com.calnovan.hio.ui.chat.ChatActivity

class SearchHistoryOpener(private val activity: SearchContactsRecordActivity) : ChatRecordAdapter.OnHistoryClickListener {

    override fun onHistoryClick(chatHistory: SearchChatHistory) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (manager.isActive && activity.currentFocus != null) {
            if (activity.currentFocus.windowToken != null) {
                manager.hideSoftInputFromWindow(activity.currentFocus
                    .windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        //跳转到聊天页面
        val cid = chatHistory.cid ?: ""
        // A null cid is passed as an empty string; the record's type and server time go to
        // ChatActivity unchanged.
        activity.startActivity(ChatActivity.createIntent(activity, cid, chatHistory.type,
            chatHistory.serverTime))
    }


}
