/*
 * Click handler that forwards any click to the activity's submit action.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

class CreateDepartMenuListener(private val activity: OrgStructureCreateNewDepartActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.onSubmitClick()
    }

}
