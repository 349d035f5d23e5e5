/*
 * Click handler that makes the department-creation screen run its createDepartment step.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class OrgDepartmentCreateClickListener(private val activity: OrgStructureCreateDepartMentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.createDepartment()
    }

}
