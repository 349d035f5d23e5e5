/*
 * Long-click handler for a module message that reports the row position and message to the
 * adapter's item listener and always consumes the event.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class KbMessageLongClickListener(
    private val host: ChatAdapter.ModuleViewHolder,
    private val position: Int,
    private val message: IMMessage
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        ChatAdapter.getItemListener(host.chatAdapter)?.onMessageClick(position, message)
        return true
    }
}
