/*
 * Passes a fetched message list to the view's showMessages. A failed fetch leaves the view
 * untouched.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.data.net.ResultCallback

class MessageListCallback(private val presenter: ForwardPresenter) : ResultCallback<List<IMMessage>>() {
    override fun onSuccess(t: List<IMMessage>) {
        presenter.getView()?.showMessages(t)
    }

    override fun onError(code: Int, msg: String) {
    }
}
