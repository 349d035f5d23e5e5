/*
 * Sends attendance records: submitAttendance hands the DTO to a lazily built ClockAttendanceModel
 * with an AttendanceCallback bound to this presenter, and passes the result to addDisposable.
 */
package com.calnovan.hio.ui.speech

import com.calnovan.hio.data.attendance.AttendanceDTO
import com.calnovan.hio.data.repository.ClockAttendanceModel
import com.calnovan.park.base.ui.BasePresenter

/**
 * Description : 考勤
 *
 */
class AttendancePresenter : BasePresenter<com.calnovan.hio.ui.speech.SpeechView>(), com.calnovan.hio.ui.speech.SpeechPresenter {

    private val model by lazy { ClockAttendanceModel() }

    fun submitAttendance(params: AttendanceDTO) {
        addDisposable(model.setAttendance(params, com.calnovan.hio.ui.speech.AttendanceCallback(this)))
    }
}
