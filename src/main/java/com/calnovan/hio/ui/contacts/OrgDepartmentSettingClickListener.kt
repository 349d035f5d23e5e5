package com.calnovan.hio.ui.contacts

import android.view.View

/**
 * Opens settings for the department on screen (the last of the path); an empty path list makes the click a no-op.
 */
class OrgDepartmentSettingClickListener(private val activity: OrgStructureActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!activity.departmentPaths.isEmpty()) {
            val path = activity.departmentPaths.last()
            // 11 is the request code the caller must match in onActivityResult.
            activity.startActivityForResult(OrgDepartmentSettingActivity.newIntent(activity, path), 11)
        }
    }
}
