/*
 * Reports a request result to the browser view as a code and text. Success always sends 200 with
 * the payload, passing a null payload on as empty text, and errors pass through unchanged.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class PaySuccessObserver(private val wrapper: BrowserPresenter) :
        ResultCallback<ApiResponse<String>>() {

    override fun onSuccess(data: ApiResponse<String>) {
        wrapper.view?.showErrorCode(200, data.data ?: "")
    }

    override fun onError(code: Int, msg: String) {
        wrapper.view?.showErrorCode(code, msg)
    }
}
