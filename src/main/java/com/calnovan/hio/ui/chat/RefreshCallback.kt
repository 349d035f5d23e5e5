/*
 * Result callback that tells the presenter's view to refresh the send state after a successful
 * call.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

class RefreshCallback(private val owner: ChatMessagePresenter) : ResultCallback<Boolean?>() {
    override fun onSuccess(result: Boolean?) {
        // If no view is attached, nothing happens; errors are ignored.
        owner.view?.onSendStateUpdated()
    }

    override fun onError(code: Int, message: String) {
    }
}
