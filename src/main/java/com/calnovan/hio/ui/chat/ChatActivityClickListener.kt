/*
 * Asks the chat activity to send its text message whenever the bound view is clicked.
 */
package com.calnovan.hio.ui.chat

import android.view.View

internal class ChatActivityClickListener(private val activity: ChatActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.sendTextMessage()
    }
}
