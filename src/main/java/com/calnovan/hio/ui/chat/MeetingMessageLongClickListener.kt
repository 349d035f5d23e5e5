/*
 * Turns a long press on a meeting message row into an onMessageClick call on the adapter's item
 * listener, passing the row position.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.ui.chat.ChatAdapter.MeetingViewHolder
import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

class MeetingMessageLongClickListener(
    private val message: IMMessage?,
    private val parentItem: MeetingViewHolder?,
    private val position: Int,
    private val flag: Boolean
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // A null message skips the call but still returns true, so the long press counts as
        // consumed either way.
        parentItem!!.adapter!!.itemListener?.onMessageClick(position, message ?: return true)
        return true
    }
}
