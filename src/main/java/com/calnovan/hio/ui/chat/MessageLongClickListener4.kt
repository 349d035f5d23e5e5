/*
 * Turns a long press on a meeting message into the adapter's message click callback, passing the
 * bound position and message.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class MessageLongClickListener4(private val message: IMMessage, private val holder: ChatAdapter.MeetingViewHolder, private val position: Int, private val enabled: Boolean) :
        View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        holder.adapter.itemListener?.let {
            it.onMessageClick(position, message)
        }
        // Returning true marks the long press as consumed, even when no listener is set, so no
        // ordinary click follows it.
        return true
    }

}
