/*
 * Selects the never-stop end option: it marks that item, stores repeat type "0", count 0 and the
 * never-stop text as the summary, then clears the marks on the data and date items so only one end
 * option appears chosen.
 */
package com.calnovan.hio.ui.schedule

import android.view.View

import com.calnovan.hio.R
import com.calnovan.hio.widget.ItemInfo

class NeverStopClickListener(private val activity: ScheduleRepeatActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.run {
            findViewById<ItemInfo>(R.id.mSchedulerRepeatNoStopView).setInfoSelectNoStopText(true)
            ScheduleRepeatActivity.setRepeatType(this, "0")
            ScheduleRepeatActivity.setRepeatCount(this, 0)
            ScheduleRepeatActivity.setRepeatSummary(this, getString(R.string.schedule_never_stop))
            clearSelectText(findViewById<ItemInfo>(R.id.mSchedulerRepeatDataView))
            clearSelectText(findViewById<ItemInfo>(R.id.mSchedulerRepeatDateView))
        }
    }
}
