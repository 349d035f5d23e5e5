/*
 * Treats a successful Boolean result as a cleared chat and calls onChatCleared on the presenter's
 * view, whatever the value. An error's message goes to showError, and both calls are skipped while
 * the view is null.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

/** ChatSettingPresenter 的回调，通过 presenter 访问 view */
internal class GroupMemberRefreshCallback(private val presenter: ChatSettingPresenter) : ResultCallback<Boolean?>() {
    fun handleDone(result: Boolean) {
        presenter.view?.onChatCleared()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

    /**
     * Throws unless t is non-null.
     */
    override fun onSuccess(t: Boolean?) {
        handleDone(t!!)
    }
}
