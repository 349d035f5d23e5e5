/*
 * Opens the org-structure selection preview only when the activity's chooseType is 2, passing
 * along its idType, chooseType and selectCode. Any other type ignores the tap.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class OpenOrgPreviewListener(
    private val activity: ContactsPhoneActivity
): View.OnClickListener {

    override fun onClick(view: View?) {
        if (activity.chooseType == 2) {
            activity.startActivity(
                OrgStructureSelectPreviewActivity.createIntent(
                    view!!.context,
                    activity.idType,
                    activity.chooseType,
                    activity.selectCode
                )
            )
        }
    }
}
