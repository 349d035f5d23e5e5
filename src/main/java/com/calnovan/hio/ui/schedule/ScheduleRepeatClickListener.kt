/*
 * Starts the repeat-settings screen for a result, which comes back to the create activity with
 * request code 2.
 */
package com.calnovan.hio.ui.schedule

import android.view.View

class ScheduleRepeatClickListener(private val activity: ScheduleCreateActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = ScheduleRepeatActivity.factory.createIntent(activity)
        activity.startActivityForResult(intent, 2)
    }
}
