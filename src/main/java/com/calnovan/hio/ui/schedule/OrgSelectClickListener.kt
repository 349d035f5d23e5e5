/*
 * Opens the organisation-structure screen from the create activity when clicked, passing tenant
 * and org identifiers and a fresh event id.
 */
package com.calnovan.hio.ui.schedule

import android.view.View
import com.calnovan.hio.ui.contacts.OrgStructureActivity
import java.util.UUID

class OrgSelectClickListener(private val activity: ScheduleCreateActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A new random Int on each click, stored on the activity and sent in the intent. The id
        // argument joins tenantId and orgId with no separator, e.g. 12 and 7 give "127".
        activity.eventId = UUID.randomUUID().hashCode()
        activity.startActivity(OrgStructureActivity.createIntent(activity,
                2, activity.tenantId.toString() + activity.orgId,
                200, 2, 2, 90,
                activity.eventId, activity.tenantId))

    }
}
