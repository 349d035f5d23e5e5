/*
 * Click handler for a sent video row that passes the message and its position to the adapter's
 * item listener, if one is set.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class UMessageClickListener(
    private val host: ChatAdapter2.SendVideoViewHolder, private val message: IMMessage,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ChatAdapter2.getItemListener(host.chatAdapter)?.onMessageClick(message, position)
    }
}
