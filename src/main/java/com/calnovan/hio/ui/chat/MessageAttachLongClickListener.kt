/*
 * Long-click handler that reports the message and its position to the adapter's itemListener
 * through onMessageClick.
 */
package com.calnovan.hio.ui.chat

import android.graphics.Typeface
import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class MessageAttachLongClickListener(
        private val message: IMMessage,
        private val holder: ChatAdapter.SportRankingViewHolder,
        private val position: Int,
        private val typeface: Typeface,
        private val bold: Boolean
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val listener = holder.adapter.itemListener
        listener?.onMessageClick(position, message)
        // Returning true consumes the long press, so no ordinary click follows it, even when
        // itemListener is null.
        return true
    }

}
