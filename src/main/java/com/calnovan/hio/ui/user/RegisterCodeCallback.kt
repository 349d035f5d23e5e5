/*
 * Hands the string in a successful response to the view as the avatar URL, using "" when the data
 * is null, and shows the server's message on error; nothing happens if no view is attached.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class RegisterCodeCallback(private val presenter: UserInfoPresenter)
    : ResultCallback<ApiResponse<String>>() {

    override fun onSuccess(t: ApiResponse<String>) {
        presenter.view?.onAvatarUrlChanged(t.data ?: "")
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
