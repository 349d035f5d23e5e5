/*
 * Opens org structure selection for choosing a department leader, first putting any current leader
 * into the temp user store.
 */
package com.calnovan.hio.ui.contacts

import android.text.TextUtils
import android.view.View
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.data.local.RLMTempUserHelper

class MasterSelectClickListener(private val activity: OrgDepartmentSettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!TextUtils.isEmpty(activity.leaderId)) {
            val leaders = listOf(activity.leaderId ?: "")
            RLMTempUserHelper.getInstance().updateUserListCurrent(leaders)
        }
        // Without a cached tendId nothing opens; the fixed arguments are passed through to
        // OrgStructureActivity.createIntent as they stand.
        CacheHelper.tendId?.let { tendId ->
            with(activity) {
                startActivity(OrgStructureActivity.createIntent(v!!.context, 2, orgPath.orgId, 1, 2, 1, 93, 1234, tendId))
            }
        }
    }

}
