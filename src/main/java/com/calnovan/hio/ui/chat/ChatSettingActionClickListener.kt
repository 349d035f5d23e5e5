package com.calnovan.hio.ui.chat

import android.view.View

internal class ChatSettingActionClickListener(private val activity: ChatSettingActivity) : View.OnClickListener {
    /**
     * The click itself counts as confirmation for clearing the chat record.
     */
    override fun onClick(view: View?) {
        ChatSettingActivity.onClearRecordConfirmed(activity)
    }
}
