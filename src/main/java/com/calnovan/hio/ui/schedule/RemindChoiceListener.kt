/*
 * Handles a remind choice by storing the item's id as the remind text and its displayText as
 * minutes, then showing the result on the remind view.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.R
import com.calnovan.hio.data.bean.DialogChoose
import com.calnovan.hio.widget.ItemInfo
import com.calnovan.hio.widget.dialog.OnChooseListener

class RemindChoiceListener(private val activity: ScheduleCreateActivity) : OnChooseListener {
    override fun onItemSelected(item: DialogChoose, position: Int) {
        activity.apply {
            ScheduleCreateActivity.setRemindText(this, item.id.toString())
            // Position 0 shows the on-time string; any other position passes displayText as the
            // argument of schedule_remind_time.
            val resultText = if (position == 0) getString(R.string.schedule_on_time)
            else getString(R.string.schedule_remind_time, item.displayText)
            // toInt parses displayText, so it must hold an integer; when displayText is null the
            // stored minutes stay as they were.
            item.displayText?.let {
                ScheduleCreateActivity.setRemindMinutes(this, it.toInt())
            }
            ScheduleCreateActivity.bindInfoOf(activity, activity.findViewById<ItemInfo>(R.id.mSchedulerRemindView), resultText)
        }
    }
}
