/*
 * Loads the pick dates of a chat by conversation id and shows them through PickDateCallback.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.ChatModel
import com.calnovan.park.base.ui.BasePresenter

class PickDatePresenter : BasePresenter<PickDateView>(), ChatPresenterView {

    /**
     * The ChatModel is built on first access.
     */
    private val model: ChatModel by lazy { ChatModel() }

    fun loadPickDates(cid: String) {
        addDisposable(model.getChatPickDate(cid, PickDateCallback(this)))
    }

}
