/*
 * A swipe-to-refresh listener that has the chat activity load messages on each pull.
 */
package com.calnovan.hio.ui.chat

import android.support.v4.widget.SwipeRefreshLayout

/**
 * 刷新历史消息
 */
internal class ChatRefreshListener(private val activity: ChatActivity) : SwipeRefreshLayout.OnRefreshListener {
  
  override fun onRefresh() {
    activity.loadMessages()
  }
}
