/*
 * Routes the add-outside-contacts dialog's two choices into OrgStructureActivity, which starts a
 * picker and receives its result under request code 31 or 11.
 */
package com.calnovan.hio.ui.contacts

import android.text.TextUtils
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.widget.dialog.DialogAddOutsideContacts

class AddOutsideContactsListener(private val activity: OrgStructureActivity) : DialogAddOutsideContacts.OnAddOutsideContactsDialogListenser {

    override fun addFromDoneIt() {
        val tendId = CacheHelper.tendId
        // The member-add screen opens only when departmentPaths has an entry and CacheHelper holds
        // a non-empty tend id; it uses the last entry.
        if (activity.departmentPaths.isNotEmpty() && !TextUtils.isEmpty(tendId)) {
            val path = activity.departmentPaths.last()
            activity.startActivityForResult(OrgStuctureAddMemberActivity.createIntent(activity, path, tendId!!, 5), 31)
        }
    }

    override fun addFromPhoneContacts() {
        activity.startActivityForResult(ContactsPhoneActivity.buildSelectIntent(activity), 11)
    }
}
