/*
 * Calls ChatAdapter2.fetchAttachment for the bound message when the view is clicked, so each
 * listener instance is tied to exactly one message.
 */
package com.calnovan.hio.ui.chat

import android.view.View

import com.calnovan.hio.data.msg.model.IMMessage

internal class MessageClickListener(private val holder: ChatAdapter2,
                                    private val message: IMMessage)
    : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.fetchAttachment(message)
    }
}
