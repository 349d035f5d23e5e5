/*
 * Reports a long press on a received text row to the adapter's item listener as a check of that
 * message at its position.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

class FileLongClickListener(val holder: ChatAdapter2.ReceiveTextViewHolder, val message: IMMessage, val position: Int) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        if (holder.adapter.itemListener != null) {
            holder.adapter.itemListener!!.isMessageChecked(message, position)
        }
        // Returning true consumes the long press even when no listener is set, so no click
        // follows.
        return true
    }


}
