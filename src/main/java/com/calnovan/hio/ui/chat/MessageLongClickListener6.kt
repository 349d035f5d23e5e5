/*
 * Passes a long press on a SendFileViewHolder row to the adapter's item listener with its message
 * and position; returning true consumes the event.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class MessageLongClickListener6(
        private val parent: ChatAdapter2.SendFileViewHolder,
        private val message: IMMessage,
        private val position: Int) : View.OnLongClickListener {

        override fun onLongClick(v: View): Boolean {
                parent.adapter.itemListener?.onMessageLongClick(message, position)

                return true
        }
}
