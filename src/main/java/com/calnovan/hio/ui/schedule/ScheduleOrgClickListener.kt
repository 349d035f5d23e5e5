/*
 * Opens the organisation structure picker from the schedule screen.
 */
package com.calnovan.hio.ui.schedule

import android.view.View
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.ui.contacts.OrgStructureActivity
import java.util.UUID

internal class ScheduleOrgClickListener(private val activity: ScheduleActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The temporary user store is emptied and a new tempId is drawn before the picker opens.
        // This way the picker starts without a previous selection.
        RLMTempUserHelper.getInstance().clearAll()
        activity.tempId = UUID.randomUUID().hashCode()
        activity.startActivity(OrgStructureActivity.createIntent(activity, 2,
                activity.tenantId + "" + activity.orgId, 200, 2,
                2, 90, activity.selectType, activity.tenantId))
    }
}
