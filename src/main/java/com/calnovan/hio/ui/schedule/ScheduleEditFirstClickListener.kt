/*
 * Opens the end time picker when tapped, except in mode 1. ScheduleEditSaveClickListener switches
 * the screen to mode 2.
 */
package com.calnovan.hio.ui.schedule

import android.view.View

internal class ScheduleEditFirstClickListener(private val activity: ScheduleEditActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ScheduleEditActivity.getMode(activity) == 1) {
            return  //查看状态下不处理
        }
        ScheduleEditActivity.invokeShowEndTimePicker(activity) //结束时间
    }
}
