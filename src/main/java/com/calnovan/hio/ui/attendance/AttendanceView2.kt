/*
 * These are the calls the attendance presenter makes on its view: a list of sign records, one
 * submitted attendance result, or an error code with its message.
 */
package com.calnovan.hio.ui.attendance

import com.calnovan.hio.data.attendance.AttendanceData
import com.calnovan.hio.data.attendance.QueryBusinessAttendanceData
import com.calnovan.park.base.ui.BaseView

interface AttendanceView2 : BaseView {

  fun showSignInfoList(signInfoList: List<QueryBusinessAttendanceData>)
  fun showAttendance(attendanceData: AttendanceData)

  fun showRequestError(code: Int, message: String)

}
