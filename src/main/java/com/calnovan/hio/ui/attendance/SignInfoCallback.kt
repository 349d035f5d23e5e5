/*
 * Hands a loaded list of sign records to the presenter's view through showSignInfoList, or
 * forwards an error code and message to showRequestError. Nothing happens when no view is
 * attached.
 */
package com.calnovan.hio.ui.attendance

import com.calnovan.hio.data.attendance.QueryBusinessAttendanceData
import com.calnovan.hio.data.net.ResultCallback

class SignInfoCallback(private val presenter: AttendancePresenterImpl2) : ResultCallback<List<QueryBusinessAttendanceData>>() {
    override fun onSuccess(data: List<QueryBusinessAttendanceData>) {
        data?.run {
            presenter.view?.showSignInfoList(data)
        }
    }
    override fun onError(code: Int, message: String) {
      presenter.view?.showRequestError(code, message)
    }
}
