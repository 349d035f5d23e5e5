/*
 * Turns a long press on a received video into a request to the adapter's item listener to check
 * the message at the captured position.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class MessageLongClickListener8(private val owner: ChatAdapter2.ReceiveVideoViewHolder,
                                         private val message: IMMessage,
                                         private val position: Int) : View.OnLongClickListener {

    /**
     * Returning true consumes the long press, so no click follows it. This happens even when
     * itemListener is null and nothing else runs.
     */
    override fun onLongClick(v: View?): Boolean {
        owner.adapter.itemListener?.isMessageChecked(message, position)
        return true
    }
}
