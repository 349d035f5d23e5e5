/*
 * Starts the create-schedule screen, passing the activity's tenant, organisation and currently
 * selected date at tap time.
 */
package com.calnovan.hio.ui.schedule

import android.view.View

internal class ScheduleCreateClickListener2(private val activity: ScheduleActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(ScheduleCreateActivity.createIntent(activity,
                activity.tenantId, activity.orgId,activity.currentDate))
    }
}
