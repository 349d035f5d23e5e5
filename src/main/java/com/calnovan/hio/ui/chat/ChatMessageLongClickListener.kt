/*
 * Reports a long press on a sent image row to the adapter's item listener as a check of that
 * message at its position.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

class ChatMessageLongClickListener(val holder: ChatAdapter2.SendImageViewHolder, val message: IMMessage, val position: Int) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        if (holder.adapter.itemListener != null) {
            holder.adapter.itemListener!!.isMessageChecked(message, position)
        }
        // Returning true consumes the long press whether or not a listener exists, so no click
        // fires afterwards.
        return true
    }

}
