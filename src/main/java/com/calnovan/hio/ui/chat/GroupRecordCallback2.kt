/*
 * Reports a group member operation to the presenter's view. Success always calls onOperationResult
 * with true and an empty message, whatever the Boolean, and an error calls it with false and the
 * error message.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback

/** 群成员操作回调，结果交给 presenter 的 view */
internal class GroupRecordCallback2(private val presenter: GroupMemberPresenter) : ResultCallback<Boolean>() {
    fun handleResult(result: Boolean) {
        presenter.view?.onOperationResult(true, "")
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.onOperationResult(false, message)
    }

    override fun onSuccess(t: Boolean) {
        handleResult(t)
    }
}
