/*
 * Opens the create-department screen with the last entry of the activity's department paths as
 * parent, using request code 41; when the path list is empty, nothing happens.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.data.org.OrgPath

class CreateDepartmentClickListener(private val mActivity: OrgStructureActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val paths = mActivity.departmentPaths
        if (paths.isNotEmpty()) {
            val parent: OrgPath = paths.last()
            mActivity.startActivityForResult(OrgStructureCreateDepartMentActivity.newIntent(view.context, parent), 41)
        }
    }
}
