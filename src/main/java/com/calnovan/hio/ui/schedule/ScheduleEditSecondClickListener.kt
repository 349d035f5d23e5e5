/*
 * Opens the reminder dialog when tapped. In mode 1 the tap does nothing until
 * ScheduleEditSaveClickListener sets mode 2.
 */
package com.calnovan.hio.ui.schedule

import android.view.View

internal class ScheduleEditSecondClickListener(private val activity: ScheduleEditActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ScheduleEditActivity.getMode(activity) == 1) {
            return  //查看状态下不处理
        }
        ScheduleEditActivity.invokeShowRemindDialog(activity) //提醒
    }
}
