package com.calnovan.hio.ui.schedule

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.testsupport.Host
import com.haibin.calendarview.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** A day tapped in the schedule's month calendar becomes the date its header shows. */
@RunWith(RobolectricTestRunner::class)
class ScheduleCalendarTest {

    @Test
    fun tappedDayIsShownInTheHeader() {
        val intent = ScheduleActivity.newIntent(RuntimeEnvironment.getApplication(), "t1", "o1", 1)
        val screen = Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().get()
        Host.layout(screen)
        val month = (screen.findViewById<CalendarView>(R.id.mScheduleCalendarView)).getChildAt(0)

        // the cell in the third row, fourth column: always a day of the shown month
        val day = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - get(Calendar.DAY_OF_WEEK) + 2 * 7 + 3)
        }
        val x = month.width / 7 * 3.5f
        val y = month.height / 6 * 2.5f
        val now = SystemClock.uptimeMillis()
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))

        val header = screen.findViewById<TextView>(R.id.mScheduleMonthDayView).text.toString()
        assertEquals(screen.getString(R.string.scheduler_month_day, day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)), header)
        assertEquals(screen.getString(R.string.scheduler_year, day.get(Calendar.YEAR)),
                screen.findViewById<TextView>(R.id.mScheduleYearView).text.toString())
    }
}
