/*
 * Opens OrgStructureActivity for the cached tenant, passing the orgId when an org path is set. If
 * CacheHelper has no tenant id, the tap does nothing.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.local.CacheHelper

class CreateDepartmentClickListener2(private val activity: OrgStructureCreateDepartMentActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val tenantId = CacheHelper.tendId
        if (tenantId != null) {
            activity.startActivity(OrgStructureActivity.createIntent(v.context, 2, activity.orgPath?.orgId, 1, 2,
                    1, 91, 0, tenantId))
        }
    }
}
