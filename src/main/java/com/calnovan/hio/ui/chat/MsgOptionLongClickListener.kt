/*
 * On a long press of a ChatAdapter task row, forwards position and message to onMessageClick of
 * the adapter's itemListener when one is set.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

/** ChatAdapter 消息长按：回调 itemListener */
internal class MsgOptionLongClickListener constructor(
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
        // True is returned either way, so the long press never also triggers a click.
        return true
    }
}
