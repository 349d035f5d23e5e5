package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

class RefreshCallback(private val owner: ChatMessagePresenter) : ResultCallback() {
    override fun onSuccess(result: Any?) {
        (result as Boolean)
        owner.view?.onRefreshSuccess()
    }

    /**
     * Errors are dropped, so the view receives no callback when a refresh fails.
     */
    override fun onError(code: Int, message: String) {
    }
}
