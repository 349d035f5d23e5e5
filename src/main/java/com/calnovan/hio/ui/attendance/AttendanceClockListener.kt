/*
 * Click handler that opens the clock notice dialog only after the attendance query has loaded and
 * the activity's work-time check passes. It passes the out time first and then the in time, with
 * null replaced by an empty string.
 */
package com.calnovan.hio.ui.attendance

import android.view.View
import com.calnovan.hio.widget.dialog.DialogClockAttendanceFragment

internal class AttendanceClockListener(private val activity: AttendanceActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.isQueryLoaded && activity.checkWorkTimes()) {
            DialogClockAttendanceFragment.createInstance(activity.workOutTime.orEmpty(), activity.workInTime.orEmpty())
                    .show(activity.supportFragmentManager, "clock_notice")
        }
    }
}
