/*
 * Scrolls the screen's calendar view back to the current date when tapped.
 */
package com.calnovan.hio.ui.schedule

import android.view.View
import com.haibin.calendarview.CalendarView
import com.calnovan.hio.R

internal class ScheduleTodayClickListener(private val activity: ScheduleActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        (activity.findViewById<CalendarView>(R.id.mScheduleCalendarView)).scrollToCurrent()
    }
}
