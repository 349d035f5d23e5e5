/*
 * Handles the forward request for one message: on success the returned IMMessage goes to the view
 * so a forward target can be picked, and on failure the error text is shown.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.msg.model.IMMessage

class ForwardMessageCallback(private val presenter: FileChatPresenter) : ResultCallback<IMMessage>() {

    override fun onSuccess(t: IMMessage) {
        presenter.view?.selectForwardTarget(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

}
