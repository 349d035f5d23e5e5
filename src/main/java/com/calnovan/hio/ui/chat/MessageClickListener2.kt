package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

/**
 * Passes a tap on a message row to ChatAdapter2's itemListener with the message and row position;
 * nothing happens when no listener is set.
 */
class MessageClickListener2(private val mAdapter: ChatAdapter2,
                            private val message: IMMessage,
                            private val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        mAdapter.itemListener?.onMessageClick(message, position)
    }
}
