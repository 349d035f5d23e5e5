/*
 * Handles the result of a ChatPresenter2 request: success refreshes the view's members and an
 * error shows its message, and both are skipped while no view is attached.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

class ChatNotifyCallback(private val presenter: ChatPresenter2) : ResultCallback<Boolean?>() {
    override fun onSuccess(o: Boolean?) {
        // A null result throws here; the success value is never read, so true and false both
        // refresh.
        onToggleResult(o!!)
    }

    fun onToggleResult(success: Boolean) {
        presenter.view?.refreshMembers()
    }

    override fun onError(code: Int, message: String) {
        if (presenter.view != null) {
            presenter.view!!.showError(message)
        }
    }
}
