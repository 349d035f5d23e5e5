package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

/**
 * Turns a long press on a CRM row into a call to the adapter itemListener's onMessageClick, with
 * the position first. It returns true so the long press is consumed and no click follows.
 */
class MessageLongClickListener3(private val message: IMMessage,
                                private val holder: ChatAdapter.CrmViewHolder,
                                private val position: Int,
                                private val isDelete: Boolean) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        holder.chatAdapter.itemListener?.onMessageClick(position, message)
        return true
    }
}
