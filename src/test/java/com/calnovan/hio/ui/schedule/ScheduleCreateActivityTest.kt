package com.calnovan.hio.ui.schedule

import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.widget.ItemScheduleText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The begin-time row opens the date and time picker; the picked day is what the row then shows. */
@RunWith(RobolectricTestRunner::class)
class ScheduleCreateActivityTest {

    @Test
    fun pickedBeginDayIsShownInTheBeginRow() {
        val intent = ScheduleCreateActivity.createIntent(RuntimeEnvironment.getApplication(), "t1", "o1", "2026-03-10")
        val screen = Robolectric.buildActivity(ScheduleCreateActivity::class.java, intent).setup().get()
        val begin = screen.findViewById<ItemScheduleText>(R.id.mSchedulerBeginTimeView)
        assertEquals("2026-03-10 09:00", begin.getItemContentText())

        begin.performClick()
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        val wheels = all(picker).filterIsInstance<NumberPicker>()
        assertEquals(5, wheels.size) // year, month, day, hour, minute
        // turn the day wheel to the 20th, as a swipe would
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
                .apply { isAccessible = true }.invoke(wheels[2], 19, true)
        all(picker).filterIsInstance<TextView>().first { it.text == "确定" }.performClick()

        assertEquals("2026-03-20 09:00", begin.getItemContentText())
    }

    private fun all(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
