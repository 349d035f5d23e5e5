/*
 * Passes a long press on a received file row to the adapter's item listener as onMessageLongClick,
 * with the message and the row position.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.ui.chat.ChatAdapter2.ReceiveFileViewHolder
import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

class MessageMenuLongClickListener(
    private val parentHolder: ReceiveFileViewHolder,
    private val message: IMMessage?,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // With no message or no item listener, nothing is called; returning true in every case
        // keeps the press from also firing a click.
        parentHolder.adapter!!.itemListener?.onMessageLongClick(message ?: return true, position)
        return true
    }
}
