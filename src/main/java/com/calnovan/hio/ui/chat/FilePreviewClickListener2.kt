/*
 * Opens FilePreviewActivity for the message's msgId, started from the context of the view given at
 * construction rather than the clicked view.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.ui.chat.ChatAdapter2.SendFileViewHolder
import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class FilePreviewClickListener2(
        private val view: View,
        private val holder: SendFileViewHolder,
        private val message: IMMessage,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.context.startActivity(
                FilePreviewActivity.newIntent(view.context, message.msgId)
        )
    }
}
