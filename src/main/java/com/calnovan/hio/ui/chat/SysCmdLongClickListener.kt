/*
 * Long-pressing a system command message reports its position and message to the adapter's item
 * listener, and returns true so the event is consumed even when no listener is set.
 */
package com.calnovan.hio.ui.chat

import android.view.View

import com.calnovan.hio.data.msg.model.IMMessage

class SysCmdLongClickListener(
    val holder: ChatAdapter.SysCmdViewHolder,
    val position: Int,
    val message: IMMessage
) : View.OnLongClickListener {
    
    override fun onLongClick(v: View?): Boolean {
        holder.adapter.itemListener?.onMessageClick(position, message)
        return true
    }
}
