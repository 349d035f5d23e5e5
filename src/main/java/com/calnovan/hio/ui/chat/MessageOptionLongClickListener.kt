/*
 * Long-click handler that hands the message and position to itemListener.isMessageChecked and
 * consumes the press by returning true.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class MessageOptionLongClickListener(
        private val holder: ChatAdapter2.SendTextViewHolder,
        private val message: IMMessage,
        private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val listener = holder.adapter.itemListener
        listener?.isMessageChecked(message, position)
        return true
    }
}
