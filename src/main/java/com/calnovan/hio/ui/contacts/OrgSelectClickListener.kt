/*
 * Opens the org structure selection preview from the cooperation contacts screen, passing idType,
 * chooseType and selectCode.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener

class OrgSelectClickListener(private val activity: CooperationCompanyContactsActivity) : SafeClickListener() {
    override fun onSafeClick(v: View) {
        activity.startActivity(OrgStructureSelectPreviewActivity.createIntent(activity, activity.idType, activity.chooseType, activity.selectCode))
    }
}
