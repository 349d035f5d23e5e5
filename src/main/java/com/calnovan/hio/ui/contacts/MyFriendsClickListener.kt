/*
 * Opens the org-structure selection preview with the activity's idType, chooseType and selectCode
 * as read at click time.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class MyFriendsClickListener(private val activity: MyFriendsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.startActivity(OrgStructureSelectPreviewActivity.createIntent(view.context, activity.idType, activity.chooseType, activity.selectCode))
    }
}
