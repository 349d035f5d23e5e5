/*
 * Click listener that asks the create activity to show its remind dialog, with no logic of its
 * own.
 */
package com.calnovan.hio.ui.schedule

import android.view.View

class ScheduleCreateClickListener(private val activity: ScheduleCreateActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.showRemindDialogOf()
    }
}
