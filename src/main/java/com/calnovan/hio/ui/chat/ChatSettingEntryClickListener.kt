/*
 * Click handler that opens the chat settings screen for the chat activity's current conversation
 * id.
 */
package com.calnovan.hio.ui.chat

import android.view.View

internal class ChatSettingEntryClickListener(private val activity: ChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(ChatSettingActivity.createIntent(activity, activity.conversationId))
    }
}
