/*
 * Hands any click to the org structure activity's handleBack.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class OrgStructureClickListener(private val activity: OrgStructureActivity) : View.OnClickListener{
    override fun onClick(v: View) {
        activity.handleBack()
    }
}
