/*
 * Routes the clock-in response to the presenter's view as success, coded error or plain message,
 * depending on the payload.
 */
package com.calnovan.hio.ui.attendance

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.attendance.AttendanceData
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class SetAttendanceCallback(
        private val presenter: AttendancePresenterImpl
) : ResultCallback<ApiResponse<AttendanceData>>() {

    override fun onSuccess(t: ApiResponse<AttendanceData>) {
        val attendance = t.data
        if (attendance != null) {
            // Success needs a non-empty signInTime or signOutTime. Data with both empty falls
            // through to the response msg, and nothing is shown if msg is also null.
            if (!attendance.signInTime.isNullOrEmpty() || !attendance.signOutTime.isNullOrEmpty()) {
                presenter.view?.showAttendance(attendance)
                return
            }
        } else {
            // Null data is reported as error code -1 with the generic http_error_1002 string.
            presenter.view?.showAttendanceError(-1, BaseDataInit.instance.getString(R.string.http_error_1002))
            return
        }
        t.msg?.apply { presenter.view?.showMessage(this) }
    }

    /**
     * Request failures keep the server's code for the view.
     */
    override fun onError(code: Int, message: String) {
        presenter.view?.showAttendanceError(code, message)
    }
}
