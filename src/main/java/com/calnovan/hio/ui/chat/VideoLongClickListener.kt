/*
 * Turns a long press on a like message into an onMessageClick call on the adapter's item listener.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class VideoLongClickListener(val message: IMMessage, private val holder: ChatAdapter.LikeViewHolder, val position: Int, val isGroup: Boolean) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        if (holder.adapter.itemListener != null) {
            holder.adapter.itemListener!!.onMessageClick(position, message)
        }
        // Returning true consumes the long press even when no listener is set.
        return true
    }
}
