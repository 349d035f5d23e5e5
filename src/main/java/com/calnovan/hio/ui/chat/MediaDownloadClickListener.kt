/*
 * Click handler that forwards the attachment to the adapter's msgListener when the message's
 * openStatus is 1 or 2.
 */
package com.calnovan.hio.ui.chat

import android.graphics.Typeface
import android.view.View
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.model.IMMessage

internal class MediaDownloadClickListener(
        private val message: IMMessage,
        private val attachment: MsgAttachment,
        private val holder: ChatAdapter.SportRankingViewHolder,
        private val position: Int,
        private val typeface: Typeface,
        private val bold: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (message.openStatus) {
            // Any other openStatus value, or a null msgListener, makes the click do nothing.
            1, 2 -> (holder.adapter.msgListener)?.onMsgClick(position, attachment)
            else -> {
            }
        }
    }

}
