/*
 * Opens the org-structure picker from the edit-card screen for the card's tenant and org.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class SelectOrgClickListener(private val activity: EditBusinessCardInfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // The path argument is tendId followed directly by orgId with no separator; for example,
        // "t1" and "o9" give "t1o9".
        activity.startActivity(OrgStructureActivity.createIntent(activity, 5,
                activity.tendId + "" + activity.orgId, 1, 2,1,90, tendId = activity.tendId))
    }
}
