/*
 * Click handler on the org-structure screen that opens CreateCompanyDetailActivity with type 2 and
 * the tenant id cached in CacheHelper.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.local.CacheHelper

internal class CreateCompanyClickListener(private val activity: OrgStructureActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(CreateCompanyDetailActivity.createIntent(activity, 2, CacheHelper.tendId))
    }
}
