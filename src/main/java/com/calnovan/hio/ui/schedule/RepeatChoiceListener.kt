/*
 * Applies a repeat choice picked from the choose list, updates the repeat state kept by
 * ScheduleRepeatActivity, and moves the list's check mark to the picked item.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.R
import com.calnovan.hio.data.bean.DialogChoose
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.hio.widget.dialog.OnChooseListener

class RepeatChoiceListener(private val activity: ScheduleRepeatActivity) : OnChooseListener {
    override fun onItemSelected(item: DialogChoose, position: Int) {
        activity.run {
            // Position 0 resets the repeat state; any other position sets interval "0", stores
            // position minus one as days (position 3 gives "2"), and enables the no-stop, data and
            // date items with their name colors reset.
            if (position == 0) {
                ScheduleRepeatActivity.resetRepeatState(this)
            } else {
                ScheduleRepeatActivity.setRepeatInterval(this, "0")
                ScheduleRepeatActivity.setRepeatDays(this, (position - 1).toString())
                findViewById<ItemInfo>(R.id.mSchedulerRepeatNoStopView).isEnabled = true
                resetNameColor(findViewById<ItemInfo>(R.id.mSchedulerRepeatNoStopView))
                findViewById<ItemInfo>(R.id.mSchedulerRepeatDataView).isEnabled = true
                resetNameColor(findViewById<ItemInfo>(R.id.mSchedulerRepeatDataView))
                findViewById<ItemInfo>(R.id.mSchedulerRepeatDateView).isEnabled = true
                resetNameColor(findViewById<ItemInfo>(R.id.mSchedulerRepeatDateView))
            }
            ScheduleRepeatActivity.setRepeatStartDate(this, item.displayText.toString())
            // A null id stores -1, which matches no row position, so after the refresh below no
            // row shows a check mark.
            ScheduleRepeatActivity.setSelectedIndex(this, item.id?.toInt() ?: -1)
            ScheduleRepeatActivity.getAdapter(this).setChooseIndex(ScheduleRepeatActivity.getSelectedIndex(this))
            // The refresh makes bindData redraw every row's mark against the new index.
            ScheduleRepeatActivity.getAdapter(this).notifyDataSetChanged()
        }
    }
}
