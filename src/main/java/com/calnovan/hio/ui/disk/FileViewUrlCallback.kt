/*
 * Shows the response data as a message through the CloudFilePresenter3 view on success, and the
 * error message on failure; a null view ignores both.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class FileViewUrlCallback internal constructor(
    private val presenter: CloudFilePresenter3
) : ResultCallback<ApiResponse<String>>() {

    override fun onSuccess(result: ApiResponse<String>) {
        presenter.view?.showMessage(result.data.toString())
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        presenter.view?.showError(errorMsg)
    }
}
