/*
 * Search-button handler on the org-structure screen that opens SearchContactActivity with
 * searchType 4 and the screen's selection settings.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.ui.search.SearchContactActivity

class OrgStructureSearchListener(
    private val activity: OrgStructureActivity
) : SafeClickListener() {
    override fun onSafeClick(v: View) {
        // The search is limited to a department only when orgPathSelectType is 93 and a path
        // exists, and then it uses the first path entry's orgSid.
        var orgSid: String? = null
        if (activity.orgPathSelectType == 93 && activity.departmentPaths.isNotEmpty()) {
            orgSid = activity.departmentPaths.first().orgSid
        }
        // idType, chooseType, maxSelectNumber and selectCode are read from the activity through
        // run, so the search keeps the same selection limits as the screen.
        val param = activity.run {
            SearchContactActivity.createIntent(
                context = activity,
                searchType = 4,
                idType = idType,
                chooseType = chooseType,
                maxNumber = maxSelectNumber,
                tendId =CacheHelper.tendId,
                departId = orgSid,
                selectCode = selectCode
            )
        }
        activity.startActivity(param)
    }
}
