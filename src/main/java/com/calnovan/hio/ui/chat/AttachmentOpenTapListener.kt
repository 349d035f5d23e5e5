/*
 * Handles a tap on a message attachment. It forwards the attachment and the position captured at
 * construction to the owning adapter's message listener, but only for open status 1 or 2.
 */
package com.calnovan.hio.ui.chat

import android.graphics.Typeface
import android.view.View
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.model.IMMessage

internal class AttachmentOpenTapListener(private val message: IMMessage,
                                         private val attachment: MsgAttachment,
                                         private val owner: ChatAdapter.SportRankingViewHolder,
                                         private val position: Int,
                                         private val typeface: Typeface,
                                         private val bold: Boolean) : View.OnClickListener {

    /**
     * openStatus is read on each tap. For example, a message whose status moves from 0 to 1 after
     * binding becomes tappable without a rebind.
     */
    override fun onClick(v: View?) {
        // only messages with open status 1 or 2 react to a tap
        if (message.openStatus == 1
                || message.openStatus == 2) {
            // position is the value given when the listener was created; if the list shifts
            // without a rebind, it can name a different row.
            owner.adapter.msgListener?.onMsgClick(position, attachment)
        }
    }

}
