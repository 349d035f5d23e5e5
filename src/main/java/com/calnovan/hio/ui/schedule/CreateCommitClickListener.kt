/*
 * A click opens the end-time picker through ScheduleCreateActivity.showEndTimePickerOf.
 */
package com.calnovan.hio.ui.schedule

import android.view.View

class CreateCommitClickListener(private val activity: ScheduleCreateActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ScheduleCreateActivity.showEndTimePickerOf(activity)
    }
}
