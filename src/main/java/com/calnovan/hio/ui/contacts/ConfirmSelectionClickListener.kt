/*
 * Forwards a click to the activity's outside-contacts handler only when departmentPaths is
 * non-empty; otherwise the click is ignored.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

class ConfirmSelectionClickListener(
        private val activity: OrgStructureActivity
) : View.OnClickListener {
    override fun onClick(v: View) {

        if (activity.departmentPaths.isNotEmpty()) {
            activity.onAddOutsideContactsClicked()
        }
    }
}
