/*
 * Long-click handler for a task message panel that hands the position and message to the adapter's
 * item listener, if set, and always returns true.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class KbPanelMessageLongClickListener(
    private val message: IMMessage,
    private val host: ChatAdapter.TaskViewHolder, private val position: Int,
    private val isDisabled: Boolean
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        ChatAdapter.getItemListener(host.chatAdapter)?.onMessageClick(position, message)
        return true
    }
}
