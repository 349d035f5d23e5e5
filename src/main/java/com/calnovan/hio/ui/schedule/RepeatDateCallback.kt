/*
 * On success, passes the picked string with the date item to
 * ScheduleRepeatActivity.applyEndDateView; an error leaves the view unchanged.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.widget.ItemInfo

class RepeatDateCallback(private val activity: ScheduleRepeatActivity) : ResultCallback<String>() {
    override fun onSuccess(t: String) {
        activity.run {
            ScheduleRepeatActivity.applyEndDateView(this, findViewById<ItemInfo>(R.id.mSchedulerRepeatDateView), t)
        }
    }

    override fun onError(code: Int, message: String) {

    }
}
