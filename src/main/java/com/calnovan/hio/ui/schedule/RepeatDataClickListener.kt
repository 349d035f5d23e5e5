/*
 * On click, clears the marks on the data and never-stop items, then opens the date picker through
 * ScheduleRepeatActivity.triggerDatePicker.
 */
package com.calnovan.hio.ui.schedule

import android.view.View

import com.calnovan.hio.R
import com.calnovan.hio.widget.ItemInfo

class RepeatDataClickListener(private val activity: ScheduleRepeatActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.run {
            clearSelectText(findViewById<ItemInfo>(R.id.mSchedulerRepeatDataView))
            clearSelectText(findViewById<ItemInfo>(R.id.mSchedulerRepeatNoStopView))
            ScheduleRepeatActivity.triggerDatePicker(this)
        }
    }
}
