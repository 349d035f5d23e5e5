/*
 * On a tap on a received file row, opens FilePreviewActivity for that message's id and then asks
 * the row's adapter to send a read receipt for the message.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.ui.chat.ChatAdapter2.ReceiveFileViewHolder
import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

class FilePreviewClickListener(
    private val view: View,
    private val parentHolder: ReceiveFileViewHolder,
    private val message: IMMessage,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Uses the context of the view given at construction, not the clicked view v.
        view.context.startActivity(
            FilePreviewActivity.newIntent(
                view.context, message.msgId
            )
        )
        // Runs right after startActivity is called; the holder's adapter must be non-null at this
        // point.
        parentHolder.adapter!!.sendReadReceipt(message)
    }
}
