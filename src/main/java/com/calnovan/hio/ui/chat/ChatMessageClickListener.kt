/*
 * A click listener that asks the chat adapter to fetch the given message's attachment, passing
 * true.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

/**
 * 点击下载消息
 */
internal class ChatMessageClickListener(private val adapter: ChatAdapter2, private val message: IMMessage) : View.OnClickListener {
  
  override fun onClick(v: View?) {
    adapter.fetchAttachment(message, true)
  }
}
