/*
 * Copies the create form's fields into the create activity's properties, requires the title and
 * both times, then checks the time range with DateUtils.isValidTimeRange. A valid range is sent to
 * the presenter; otherwise a toast is shown and the end time is cleared.
 */
package com.calnovan.hio.ui.schedule

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.common.utils.ToastUtils
import com.calnovan.hio.widget.ItemEditText
import com.calnovan.hio.widget.ItemScheduleText
import java.util.ArrayList

class ScheduleSubmitClickListener(private val activity: ScheduleCreateActivity) : View.OnClickListener {

    override fun onClick(v: View?) {

        // The property names do not follow the fields: beginTime holds the title, endDate the
        // converted begin time and beginDate the converted end time, and the calls below use them
        // in that sense.
        activity.beginTime = activity.findViewById<ItemEditText>(R.id.mSchedulerTitleView).getItemContentText()
        activity.endDate = DateUtils.toRequestTime(activity.findViewById<ItemScheduleText>(R.id.mSchedulerBeginTimeView).getItemContentText())
        activity.beginDate = DateUtils.toRequestTime(activity.findViewById<ItemScheduleText>(R.id.mSchedulerEndTimeView).getItemContentText())
        // Both share lists are reset to empty on every submit.
        activity.previousShared = ArrayList()
        activity.selectedShared = ArrayList()
        activity.beginTimeText = activity.findViewById<ItemEditText>(R.id.mSchedulerAddressView).getItemContentText()
        activity.endTimeText = activity.findViewById<ItemEditText>(R.id.mSchedulerContentView).getItemContentText()
        // Title and both converted times must be non-empty; address and content may be empty.
        if (!(activity.endDate.length != 0 && activity.beginTime.length != 0 && activity.beginDate.length != 0)) {
            activity.showToast(activity.getString(R.string.schedule_content))
        } else {
            if (DateUtils.isValidTimeRange(activity.endDate, activity.beginDate)) {
                activity.presenter.createSchedule(activity.beginTime, activity.endDate, activity.beginDate, activity.remindMinutes, activity.isRepeat, activity.repeatFrequency, activity.mendFrequency,
                        activity.sharedPersons, activity.previousShared, activity.selectedShared, activity.beginTimeText, activity.endTimeText,
                        activity.mendFrequencyTime, activity.mendFrequencyNum)
            } else {
                ToastUtils.showToast(activity, activity.getString(R.string.schedule_set_beg))
                val itemEndTimeText = activity.findViewById<ItemScheduleText>(R.id.mSchedulerEndTimeView)
                // Only the end time is bound to null; the title, begin time and other fields keep
                // their values.
                activity.bindTextOf(itemEndTimeText, null)
            }
        }
    }
}
