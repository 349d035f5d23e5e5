/*
 * Ends a loading state on ChatPresenter2's view: any success dismisses the loading indicator and
 * an error shows its message, and both do nothing while no view is attached.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

class ChatToggleCallback(private val presenter: ChatPresenter2) : ResultCallback<Boolean>() {
    override fun onSuccess(o: Boolean) {
        notifyRefresh(o)
    }

    /**
     * The success flag is not consulted, so false also dismisses the loading indicator.
     */
    fun notifyRefresh(success: Boolean) {
        if (presenter.view != null) {
            presenter.view!!.dismissLoading()
        }
    }

    override fun onError(code: Int, message: String) {
        if (presenter.view != null) {
            presenter.view!!.showError(message)
        }
    }
}
