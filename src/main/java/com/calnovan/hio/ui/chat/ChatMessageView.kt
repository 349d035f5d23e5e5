package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.Presenter

/**
 * 与 [ChatSearchView] 绑定的 Presenter 接口。
 */
interface ChatMessageView : Presenter<ChatSearchView> {

    fun searchChatRecords(cid: String, type: Int, keyword: String)
}
