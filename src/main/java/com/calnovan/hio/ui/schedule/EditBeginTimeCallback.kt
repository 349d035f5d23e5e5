/*
 * Stores the returned time string in the edit activity's tempId and shows it on the begin-time
 * item; errors are dropped without feedback.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.widget.ItemInfo

class EditBeginTimeCallback(private val activity: ScheduleEditActivity) : ResultCallback<String>() {

    override fun onSuccess(t: String) {
        activity.tempId = t
        activity.invokeSetTimeInfo(activity.findViewById<ItemInfo>(R.id.mSchedulerBeginTimeView), t)
    }

    override fun onError(code: Int, message: String) {
    }
}
