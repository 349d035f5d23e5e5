/*
 * Passes the result of an attendance submission to the presenter's view. A response carrying data
 * goes to showAttendance, and errors go to showRequestError with their code and message.
 */
package com.calnovan.hio.ui.attendance

import com.calnovan.hio.data.attendance.AttendanceData
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class AttendanceSubmitCallback(private val presenter: AttendancePresenterImpl2)
  : ResultCallback<ApiResponse<AttendanceData>>() {
    override fun onSuccess(data: ApiResponse<AttendanceData>) {
        // When the response data is null, the result is dropped and the view receives neither
        // call.
        data.data?.let {
            presenter.view?.showAttendance(it)
        }
    }
    override fun onError(code: Int, message: String) {
      presenter.view?.showRequestError(code, message)
    }
}
