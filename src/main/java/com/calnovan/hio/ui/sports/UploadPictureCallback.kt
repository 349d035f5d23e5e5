/*
 * Reports a cover upload to the attached view. The response data goes to showCover, and failures
 * go to showErrorMessage.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class UploadPictureCallback(private val presenter: com.calnovan.hio.ui.sports.SportsMinePresenter)
    : ResultCallback<ApiResponse<String>>() {

    override fun onSuccess(t: ApiResponse<String>) {
        // Null data becomes an empty string, so showCover never receives null.
        presenter.view?.showCover(t.data?:"")
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showErrorMessage(code, message)
    }
}
