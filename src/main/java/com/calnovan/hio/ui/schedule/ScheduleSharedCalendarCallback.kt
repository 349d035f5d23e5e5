/*
 * Shows the server's message after a calendar share succeeds, or the error message if it fails.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class ScheduleSharedCalendarCallback(private val presenter: ScheduleListPresenter): ResultCallback<ApiResponse<String>>(){
    override fun onSuccess(t: ApiResponse<String>) {
        presenter.view?.showMessage(t.msg.toString())
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
