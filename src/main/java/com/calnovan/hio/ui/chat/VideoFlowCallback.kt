/*
 * Shows the video flow list from a successful result on the ForwardPresenter's view, or shows the
 * error message if the request fails.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.chat.ChatVideoFlowItem
import com.calnovan.hio.data.chat.ChatVideoFlowResults
import com.calnovan.hio.data.net.ResultCallback

class VideoFlowCallback(private val presenter: ForwardPresenter)
    : ResultCallback<ChatVideoFlowResults>() {

    override fun onSuccess(t: ChatVideoFlowResults) {
        val list: List<ChatVideoFlowItem>? = t.list
        // A null list is ignored with no view update, while an empty list is still passed to the
        // view.
        if (list != null) {
            presenter.view?.showVideoFlowItems(list)
        }
    }

    override fun onError(i: Int, message: String) {
        presenter.view?.showError(message)
    }

}
