/*
 * Delivers loaded flow users or an error message to the flow user presenter's view, and skips both
 * when the view is null.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.disk.FlowUserItem

class FlowUserListCallback(private val presenter: FlowUserPresenter) : ResultCallback<List<FlowUserItem>>() {

    override fun onSuccess(t: List<FlowUserItem>) {
        presenter.view?.showFlowUsers(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

}
