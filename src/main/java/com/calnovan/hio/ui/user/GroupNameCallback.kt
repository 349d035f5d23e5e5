/*
 * Passes the result of a group-name update to ModifyPresenterImpl's view. Success calls
 * onModifySuccess and ignores the returned string; an error shows the message and ignores the
 * code.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.net.ResultCallback

/**
 * Callback for group name modification results.
 */
class GroupNameCallback(
    private val presenter: ModifyPresenterImpl
) : ResultCallback<String>() {

    override fun onSuccess(result: String) {
        presenter.getView()?.onModifySuccess()
    }

    override fun onError(code: Int, message: String) {
        presenter.getView()?.showError(message)
    }
}
