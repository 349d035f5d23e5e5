/*
 * Loads the organization for the first company in the activity's list that matches the current
 * tendId and has isManager set; with no match, nothing loads. When companyInfo is null, only
 * entries whose tendId is also null can match.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener

class OwnerCompanyClickListener(private val activity:BusinessCardMoreInfoActivity) : SafeClickListener() {
    override fun onSafeClick(v: View) {

        val companyList = activity.companyList.filter {
            it.tendId == activity.companyInfo?.tendId && it.isManager
        }
        if (companyList.isNotEmpty()) {
            activity.presenter.loadOrganization(companyList[0].tendId, companyList[0].orgId)
        }
    }
}
