/*
 * Opens the begin-time picker on click unless the edit activity's mode is 1, when the click does
 * nothing.
 */
package com.calnovan.hio.ui.schedule

import android.view.View

class ScheduleEditClickListener(private val activity: ScheduleEditActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.mode == 1) return else activity.invokeShowBeginTimePicker()
    }
}
