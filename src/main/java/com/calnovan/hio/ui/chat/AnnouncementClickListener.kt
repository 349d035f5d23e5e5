/*
 * Click handler that opens the announcement screen for the conversation of the given message,
 * starting the activity from anchorView's context.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class AnnouncementClickListener(
        private val anchorView: View,
        private val holder: ChatAdapter2.ReceiveTipsViewHolder,
        private val message: IMMessage,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = anchorView.context
        context.startActivity(AnnouncementActivity.createIntent(context, message.conversationId))
    }
}
