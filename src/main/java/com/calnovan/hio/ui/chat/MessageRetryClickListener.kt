/*
 * Click handler for a received text row that forwards the message and position to the adapter's
 * itemListener through onMessageLongClick.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class MessageRetryClickListener(
        private val adapterHolder: ChatAdapter2.ReceiveTextViewHolder,
        private val message: IMMessage,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = adapterHolder.adapter.itemListener
        listener?.onMessageLongClick(message, position)
    }
}
