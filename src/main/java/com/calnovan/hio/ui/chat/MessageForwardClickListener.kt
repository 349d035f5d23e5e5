/*
 * Click handler that passes the message and its position to the adapter's itemListener as
 * onMessageLongClick; a null listener makes it do nothing.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class MessageForwardClickListener(
        private val holder: ChatAdapter2.SendTextViewHolder,
        private val message: IMMessage,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = holder.adapter.itemListener
        listener?.onMessageLongClick(message, position)
    }
}
