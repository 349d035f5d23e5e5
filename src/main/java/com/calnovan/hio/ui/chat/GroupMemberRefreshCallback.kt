package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

/** ChatSettingPresenter 的回调，通过 presenter 访问 view */
internal class GroupMemberRefreshCallback(private val presenter: ChatSettingPresenter) : ResultCallback<Any?>() {
    fun handleDone(result: Boolean) {
        // Success always reaches onChatCleared when a view is attached.
        presenter.view?.onChatCleared()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

    /**
     * The cast throws unless t is a non-null Boolean.
     */
    override fun onSuccess(t: Any?) {
        handleDone(t as Boolean)
    }
}
