/*
 * Refreshes the adapter's current time when a message whose what is 111 arrives. Other messages
 * get only the base Handler handling.
 */
package com.calnovan.hio.ui.nework

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message

@SuppressLint("HandlerLeak")
class RefreshHandler(private val adapter: RevisedWorkAdapter) : Handler() {
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        if (msg?.what == 111) {
            adapter.updateCurrentTime()
        }
    }

}
