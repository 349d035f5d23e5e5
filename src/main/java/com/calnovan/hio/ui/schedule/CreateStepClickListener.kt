/*
 * A click opens the begin-time picker through ScheduleCreateActivity.showBeginTimePickerOf.
 */
package com.calnovan.hio.ui.schedule

import android.view.View

class CreateStepClickListener(private val activity: ScheduleCreateActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ScheduleCreateActivity.showBeginTimePickerOf(activity)
    }
}
