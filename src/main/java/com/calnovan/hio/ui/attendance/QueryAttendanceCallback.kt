/*
 * Delivers the attendance query response to the presenter's view. A present data payload goes to
 * showQueryResult, while a null payload or a request error goes to showError.
 */
package com.calnovan.hio.ui.attendance

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.attendance.QueryAttendanceData
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback

class QueryAttendanceCallback(
        private val presenter: AttendancePresenterImpl
) : ResultCallback<ApiResponse<QueryAttendanceData>>() {

    override fun onSuccess(t: ApiResponse<QueryAttendanceData>) {
        val attendance = t.data
        if (attendance != null) {
            presenter.view?.showQueryResult(attendance)
        } else {
            // A null payload is reported with the generic http_error_1002 string, not the response
            // message.
            presenter.view?.showError(BaseDataInit.instance.getString(R.string.http_error_1002))
        }
    }

    /**
     * The error code is dropped, and only the message reaches the view.
     */
    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
