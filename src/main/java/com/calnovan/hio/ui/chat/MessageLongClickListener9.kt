/*
 * Reports a long press on a ChatAdapter2 voice message row to the adapter's itemListener with the
 * message and position.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

/** ChatAdapter2 消息长按：回调 itemListener */
internal class MessageLongClickListener9(
    private val owner: ChatAdapter2.SendVoiceViewHolder,
    private val message: IMMessage,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val listener = owner.adapter.itemListener
        listener?.onMessageLongClick(message, position)
        // Returning true consumes the press even when no listener is set.
        return true
    }
}
