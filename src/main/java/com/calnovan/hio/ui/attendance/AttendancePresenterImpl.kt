/*
 * Presenter that forwards clock-in submissions and attendance queries to a ClockAttendanceModel.
 * Each result goes to a callback object that holds this presenter and reports to its attached
 * view. The disposable returned by each request is passed to addDisposable.
 */
package com.calnovan.hio.ui.attendance

import com.calnovan.hio.data.attendance.AttendanceDTO
import com.calnovan.hio.data.dto.QueryAttendanceDTO
import com.calnovan.hio.data.repository.ClockAttendanceModel
import com.calnovan.park.base.ui.BasePresenter

class AttendancePresenterImpl : BasePresenter<AttendanceView>(), AttendancePresenter {

    /**
     * The model is built through AttendanceModelFactory on first use, so no model exists until the
     * first request.
     */
    private val attendanceModlel: ClockAttendanceModel by lazy(AttendanceModelFactory)

    /**
     * 提交打卡
     */
    fun clockIn(params: AttendanceDTO) {
        addDisposable(
                attendanceModlel.setAttendance(params, SetAttendanceCallback(this))
        )
    }

    /**
     * 查询考勤
     */
    fun querySignInfo(userId: String, tendId: String, ifBussQuery: String) {
        // The three strings go into QueryAttendanceDTO in the order given.
        addDisposable(
                attendanceModlel.querySignInfoForIm(QueryAttendanceDTO(userId, tendId, ifBussQuery),
                        QueryAttendanceCallback(this))
        )
    }
}
