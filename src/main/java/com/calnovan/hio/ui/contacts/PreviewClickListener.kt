/*
 * Opens the selection preview screen with the org-structure activity's current id type, choose
 * type and select code.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class PreviewClickListener(private val activity: OrgStructureActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        OrgStructureSelectPreviewActivity.createIntent(activity, activity.idType,
            activity.chooseType, activity.selectCode)
            .let { activity.startActivity(it) }
    }
}
