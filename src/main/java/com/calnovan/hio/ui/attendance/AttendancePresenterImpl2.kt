/*
 * Sends two requests to a lazily created ClockAttendanceModel, each with a callback that reports
 * back through this presenter's view. Each returned disposable is registered with the base
 * presenter through addDisposable.
 */
package com.calnovan.hio.ui.attendance

import com.calnovan.hio.data.attendance.AttendanceDTO
import com.calnovan.hio.data.dto.QueryBusinessDTO
import com.calnovan.park.base.ui.BasePresenter

class AttendancePresenterImpl2 : BasePresenter<AttendanceView2>(), AttendancePresenter2 {
  /**
   * ClockAttendanceModelFactory creates this on first use, and both requests then reuse the same
   * instance.
   */
  private val attendanceModlel by lazy(ClockAttendanceModelFactory)

  fun loadSignInfo(userId: String, tendId: String) {
      val queryDTO = QueryBusinessDTO(userId, tendId)
      addDisposable(attendanceModlel.getSignInfolist(queryDTO, SignInfoCallback(this)))
  }

  fun submitAttendance(params: AttendanceDTO) {
      addDisposable(attendanceModlel.setAttendance(params, AttendanceSubmitCallback(this)))
  }
}
