/*
 * Builds a new ClockAttendanceModel on each call, and the presenter passes it to lazy.
 */
package com.calnovan.hio.ui.attendance

import com.calnovan.hio.data.repository.ClockAttendanceModel

internal object ClockAttendanceModelFactory : Function0<ClockAttendanceModel> {
    override fun invoke() = ClockAttendanceModel()
}
