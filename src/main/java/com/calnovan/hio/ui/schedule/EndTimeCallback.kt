/*
 * Shows a picked end time: on success the string goes to ScheduleCreateActivity.bindTextOf
 * together with the end-time view, and an error leaves that view unchanged.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.widget.ItemScheduleText

class EndTimeCallback(private val activity: ScheduleCreateActivity) : ResultCallback<String>() {
    override fun onSuccess(t: String) {
        activity.run {
            ScheduleCreateActivity.bindTextOf(this, findViewById<ItemScheduleText>(R.id.mSchedulerEndTimeView), t)
        }
    }

    override fun onError(code: Int, message: String) {

    }
}
