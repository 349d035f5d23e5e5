/*
 * Sends the activity to its date picker when tapped.
 */
package com.calnovan.hio.ui.schedule

import android.view.View

internal class ScheduleJumpClickListener(private val activity: ScheduleActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.jumpToPicker()
    }
}
