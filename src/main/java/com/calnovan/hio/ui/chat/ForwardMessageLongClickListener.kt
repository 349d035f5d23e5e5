/*
 * Turns a long press on a schedule message into an onMessageClick call on the adapter's item
 * listener.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

class ForwardMessageLongClickListener(private val message: IMMessage, private val holder: ChatAdapter.ScheduleViewHolder, private val position: Int
                                      , private val flag: Boolean
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // The long press is reported as a message click, not a check, and is skipped when
        // itemListener is null.
        holder.adapter.itemListener?.onMessageClick(position, message)
        return true
    }

}
