/*
 * Resets the chat input bar with id mEkBar as soon as the user starts dragging the message list.
 * Settling and idle scroll states leave the bar alone.
 */
package com.calnovan.hio.ui.chat

import android.support.v7.widget.RecyclerView
import com.calnovan.hio.R
import com.calnovan.hio.widget.keyboard.KeyboardChat

class ChatScrollListener(private val activity: ChatActivity) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.findViewById<KeyboardChat>(R.id.mEkBar).reset()
        }
    }
}
