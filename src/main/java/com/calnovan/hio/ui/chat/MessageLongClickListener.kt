/*
 * Long-press listener on a chat message that reports the message and its position to the adapter's
 * item listener as a message click.
 */
package com.calnovan.hio.ui.chat

import android.view.View

import com.calnovan.hio.data.msg.model.IMMessage

class MessageLongClickListener(val message: IMMessage, private val holder: ChatAdapter.AttendanceRemindViewHolder, private val position: Int, private val outgoing: Boolean) : View.OnLongClickListener {
    override fun onLongClick(p0: View?): Boolean {
        holder.adapter.itemListener?.onMessageClick(position, message)
        // Returning true marks the long press as handled, so Android does not also fire a normal
        // click.
        return true
    }
}
