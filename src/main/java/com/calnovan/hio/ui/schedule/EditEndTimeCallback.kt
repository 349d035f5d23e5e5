/*
 * Stores the returned time string in the edit activity's shareId and shows it on the end-time
 * item; errors are dropped without feedback.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.widget.ItemInfo

class EditEndTimeCallback(private val activity: ScheduleEditActivity) : ResultCallback<String>() {

    override fun onSuccess(t: String) {
        activity.shareId = t
        activity.invokeSetTimeInfo(activity.findViewById<ItemInfo>(R.id.mSchedulerEndTimeView), t)
    }

    override fun onError(code: Int, message: String) {
    }
}
