/*
 * Behaves like DiskStringCallbackFirst: it shows the response's data as a message on
 * CloudFilePresenter3's view, or the error message.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class DiskStringCallbackThird(private val presenter: CloudFilePresenter3) : ResultCallback<ApiResponse<String>>() {
    override fun onSuccess(t: ApiResponse<String>) {
        presenter.view?.showMessage(t.data.toString())
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
