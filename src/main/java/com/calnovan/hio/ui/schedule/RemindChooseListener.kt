/*
 * Applies a reminder choice from a dialog to the edit activity: stores the item's id and type,
 * then shows a label on the remind item.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.R
import com.calnovan.hio.data.bean.DialogChoose
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.hio.widget.dialog.OnChooseListener

class RemindChooseListener(private val activity: ScheduleEditActivity) : OnChooseListener {

    override fun onItemSelected(item: DialogChoose, position: Int) {
        activity.remindValue = item.id.toString()
        // Position 0 gets the on-time label; any other position formats the item's display text
        // into the remind-time string.
        val text = if (position == 0) activity.getString(R.string.schedule_on_time)
        else activity.getString(R.string.schedule_remind_time, item.displayText)
        // The display text is parsed as an Int into mScheduleType; a null text leaves the previous
        // value in place.
        item.displayText?.let {
            activity.mScheduleType = it.toInt()
        }
        activity.invokeSetRepeatInfo(activity.findViewById<ItemInfo>(R.id.mSchedulerRemindView), text)
    }
}
