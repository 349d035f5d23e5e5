/*
 * Callback for a copy request from CloudFileMovePresenter: success shows the response data as
 * text, failure shows the message, and a null view ignores both.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class FileResultCallback internal constructor(
    private val presenter: CloudFileMovePresenter
) : ResultCallback<ApiResponse<String>>() {

    override fun onSuccess(result: ApiResponse<String>) {
        val view = presenter.view
        view?.showCopySuccess(result.data.toString())
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        presenter.view?.showError(errorMsg)
    }
}
