/*
 * Click handler that forwards every click to the activity's department submit.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

class OrgDepartmentSubmitListener(private val activity: OrgDepartmentSettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.submitDepartment()
    }
}
