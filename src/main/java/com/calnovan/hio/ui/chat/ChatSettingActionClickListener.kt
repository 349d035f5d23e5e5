package com.calnovan.hio.ui.chat

import android.view.View

internal class ChatSettingActionClickListener(private val activity: ChatSettingActivity) : View.OnClickListener {
    /**
     * Asks for confirmation before the chat record is cleared.
     */
    override fun onClick(view: View?) {
        activity.showClearRecordDialog()
    }
}
