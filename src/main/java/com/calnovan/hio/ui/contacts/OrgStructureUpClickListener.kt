/*
 * Moves the org structure screen up one level, or closes the screen when it is already at the top.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class OrgStructureUpClickListener(private val activity: OrgStructureActivity) : View.OnClickListener{
    override fun onClick(v: View) {
        // With paths [A, B, C], size - 2 picks B and loads its orgId; with a single path, the
        // screen finishes.
        if (activity.departmentPaths.size > 1) {
            val orgPath = activity.departmentPaths[activity.departmentPaths.size - 2]
            activity.loadOrgData(orgPath.orgId)
        } else {
            activity.finish()
        }
    }
}
