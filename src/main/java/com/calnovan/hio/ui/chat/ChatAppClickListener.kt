/*
 * Dispatches taps on the chat keyboard's app panel by the item's numeric id to static ChatActivity
 * helpers, passing the activity along.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.ChatApp
import com.calnovan.hio.widget.keyboard.OnAppClickListener

/** ChatActivity 扩展面板中各应用的点击分发 */
internal class ChatAppClickListener(private val activity: ChatActivity) : OnAppClickListener {
    override fun onItemClick(item: ChatApp) {
        // Ids 1 to 5 each map to one helper; any other id is ignored.
        when (item.id) {
            1 -> ChatActivity.requestStorageAccess(activity)
            2 -> ChatActivity.requestMediaPermissionsFor(activity)
            3 -> ChatActivity.openLocationPickerFor(activity)
            4 -> ChatActivity.showSendFileDialogFor(activity)
            5 -> ChatActivity.fetchUserInfoFor(activity)
        }
    }
}
