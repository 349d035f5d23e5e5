/*
 * Deletes the activity's department, passing the cached tendId and the sid of its orgPath.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.local.CacheHelper

class DeleteDepartClickListener(private val activity: OrgDepartmentSettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenterOf.deleteDepart(CacheHelper.tendId, activity.orgPath.orgSid)
    }
}
