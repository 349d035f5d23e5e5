/*
 * Opens the video player for a received video message, then has the adapter send a read receipt
 * for that message.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

internal class WatchVideoClickListener(private val view: View,
                                       private val owner: ChatAdapter2.ReceiveVideoViewHolder,
                                       private val message: IMMessage,
                                       private val position: Int) : View.OnClickListener {

    /**
     * The activity is started before the receipt call. Each tap repeats both steps, so one video
     * can trigger more than one read receipt.
     */
    override fun onClick(v: View?) {
        view.context.startActivity(
                WatchVideoActivity.createIntent(view.context,
                        message.msgId))
        owner.adapter.sendReadReceipt(message)
    }
}
