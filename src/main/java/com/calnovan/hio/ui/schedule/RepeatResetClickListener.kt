/*
 * On click, clears the marks on the never-stop and date items, then opens the repeat dialog
 * through ScheduleRepeatActivity.triggerRepeatDialog.
 */
package com.calnovan.hio.ui.schedule

import android.view.View

import com.calnovan.hio.R
import com.calnovan.hio.widget.ItemInfo

class RepeatResetClickListener(private val activity: ScheduleRepeatActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.run {
            clearSelectText(findViewById<ItemInfo>(R.id.mSchedulerRepeatNoStopView))
            clearSelectText(findViewById<ItemInfo>(R.id.mSchedulerRepeatDateView))
            ScheduleRepeatActivity.triggerRepeatDialog(this)
        }
    }
}
