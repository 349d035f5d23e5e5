/*
 * Routes a long press on a NewsViewHolder message to the adapter's itemListener, index before
 * message. Nothing happens when no listener is set.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.ui.chat.ChatAdapter.NewsViewHolder
import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class ActionMenuLongClickListener(
        private val data: IMMessage, private val model: NewsViewHolder,
        private val index: Int, private val isMine: Boolean) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        model.adapter.itemListener?.onMessageClick(index, data)
        // Returning true consumes the long press.
        return true
    }
}
