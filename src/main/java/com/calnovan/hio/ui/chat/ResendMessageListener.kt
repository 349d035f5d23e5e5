/*
 * On click, asks the adapter to fetch the message's attachment again, passing true as the flag.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

class ResendMessageListener(private val adapter: ChatAdapter2, private val message: IMMessage) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.fetchAttachment(message, true)
    }

}
