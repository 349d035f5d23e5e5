/*
 * Click handler that opens the group settings screen for the chat activity's current conversation
 * id.
 */
package com.calnovan.hio.ui.chat

import android.view.View

internal class GroupSettingEntryClickListener(private val activity: ChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(GroupSettingActivity.createIntent(activity, activity.conversationId))
    }
}
