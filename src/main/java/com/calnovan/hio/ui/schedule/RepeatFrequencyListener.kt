/*
 * On a pick, stores the position as the selected index and shows that same position as the data
 * item's count, e.g. position 3 shows "3".
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.R
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.hio.widget.dialog.DialogScheduleRepeat

class RepeatFrequencyListener(private val activity: ScheduleRepeatActivity) : DialogScheduleRepeat.OnItemPickListener {
    override fun onItemPicked(item: Int, position: Int) {
        activity.run {
            ScheduleRepeatActivity.setSelectedIndex(this, position)
            ScheduleRepeatActivity.applyCountView(this, findViewById<ItemInfo>(R.id.mSchedulerRepeatDataView), position.toString())
        }
    }
}
