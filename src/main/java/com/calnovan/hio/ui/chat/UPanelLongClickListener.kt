/*
 * Long-click handler for a received voice row that calls isMessageChecked on the adapter's item
 * listener with the message and position, then always returns true.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class UPanelLongClickListener(
    private val host: ChatAdapter2.ReceiveVoiceViewHolder,
    private val message: IMMessage,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        ChatAdapter2.getItemListener(host.chatAdapter)?.isMessageChecked(message, position)
        return true
    }
}
