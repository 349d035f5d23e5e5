/*
 * Searches a conversation's chat records by keyword through a lazily built ChatModel. The returned
 * disposable is added to the presenter's set.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.BasePresenter

class ChatSearchPresenterImpl : BasePresenter<ChatSearchView>(), ChatMessageView {

    private val model by lazy(ChatModelFactory)

    override fun searchChatRecords(cid: String, type: Int, keyword: String) {
        val disposable = model.getChatRecordByKeyword(cid, keyword, ChatRecordCallback(this))
        addDisposable(disposable)
    }

}
