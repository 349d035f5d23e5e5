/*
 * Click handler for the add-member screen that asks OrgStuctureAddMemberActivity to submit with
 * the flag set to false.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class AddMemberClickListener(private val activity: OrgStuctureAddMemberActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.activityType != 3) {
            activity.submitFromOutside(false)

        } else {
            activity.submitFromOutside(false)
        }
    }
}
