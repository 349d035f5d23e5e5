/*
 * Presenter contract for ChatView3 that loads a message list by cid, time and chatType.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.Presenter

/**
 * 消息列表合约
 */
interface MessageListContract : Presenter<ChatView3> {
    fun getMessageList(cid: String, time: Long, chatType: Int, modelId: String? = null, selectData: Boolean)
}
