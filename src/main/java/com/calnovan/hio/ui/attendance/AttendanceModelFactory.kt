/*
 * Function object that the presenter's lazy delegate calls to build a fresh ClockAttendanceModel.
 */
package com.calnovan.hio.ui.attendance

import com.calnovan.hio.data.repository.ClockAttendanceModel

internal object AttendanceModelFactory : () -> ClockAttendanceModel {

    override fun invoke(): ClockAttendanceModel = ClockAttendanceModel()
}
