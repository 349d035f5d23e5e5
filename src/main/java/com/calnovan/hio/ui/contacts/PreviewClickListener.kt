package com.calnovan.hio.ui.contacts

import android.view.View

internal class PreviewClickListener(private val activity: OrgStructureActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        OrgStructureSelectPreviewActivity.createIntent(activity, OrgStructureActivity.getIdType(activity),
            OrgStructureActivity.getChooseType(activity), OrgStructureActivity.getSelectCode(activity))
            .let { activity.startActivity(it) }
    }
}
