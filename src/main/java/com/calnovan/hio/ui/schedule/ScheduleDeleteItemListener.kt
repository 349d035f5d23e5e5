/*
 * Sends the delete once the user picks an option in the delete dialog. The chosen update type goes
 * out together with the activity's tenant id, extra info and repeat flag.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.widget.dialog.DialogScheduleDetialDeleteFragment

class ScheduleDeleteItemListener internal constructor(private val clickListener: ScheduleDeleteClickListener) : DialogScheduleDetialDeleteFragment.OnItemListener {
    override fun OnItemClickListener(updateType: String) {
        clickListener.activity.setImmersionBar()
        // The four arguments are positional, so their order must match deleteSchedule's parameter
        // list.
        ScheduleEditActivity.getPresenter(clickListener.activity).
        deleteSchedule(
            ScheduleEditActivity.getTenantId(clickListener.activity),
            ScheduleEditActivity.getExtraInfo(clickListener.activity), updateType,
            ScheduleEditActivity.getRepeatFlag(clickListener.activity)
        )
    }
}
