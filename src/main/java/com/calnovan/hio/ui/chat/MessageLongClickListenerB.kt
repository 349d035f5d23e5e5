/*
 * Sends a long press on a meeting message to the adapter's itemListener as onMessageClick with the
 * bound position and message.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class MessageLongClickListenerB(private val message: IMMessage, private val holder: ChatAdapter.MeetingViewHolder, private val position: Int, private val enabled: Boolean) :
        View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        holder.adapter.itemListener?.let {
            it.onMessageClick(position, message)
        }
        // True consumes the long press whether or not a listener ran, which stops a click from
        // firing on release.
        return true
    }

}
