/*
 * Opens the repeat screen for a result, except in mode 1. Android returns that result to this
 * activity's onActivityResult with request code 2.
 */
package com.calnovan.hio.ui.schedule

import android.view.View

internal class ScheduleRepeatLaunchListener(private val activity: ScheduleEditActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ScheduleEditActivity.getMode(activity) == 1) {
            return  //查看状态下不处理
        }
        activity.startActivityForResult(
            ScheduleRepeatActivity.factory.createIntent(activity),
            2
        )
    }
}
