/*
 * On a long press of a ChatAdapter task row, passes the position and message to the itemListener's
 * onMessageClick.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class MsgLongPressListener constructor(
    private val message: IMMessage,
    private val owner: ChatAdapter.TaskViewHolder,
    private val position: Int,
    private val enabled: Boolean
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val listener: ChatAdapter.OnItemClickListener? = owner.adapter.itemListener
        if (listener != null) {
            listener.onMessageClick(position, message)
        }
        // The press is consumed whether or not a listener exists.
        return true
    }
}
