/*
 * Handles the two choices of the add-outside-contacts dialog on the create company screen.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.widget.dialog.DialogAddOutsideContacts

class CreateCompanyDialogListener(private val activity: CreateCompanyActivity) :
    DialogAddOutsideContacts.OnAddOutsideContactsDialogListenser {

    override fun addFromDoneIt() {
        // The !! throws if the activity has no company yet, so this choice needs a company to be
        // set first.
        val company = activity.company!!
        activity.startActivity(
            EditBusinessCardOutsideContactActivity.createIntent(
                activity,
                1,
                company
            )
        )
    }

    override fun addFromPhoneContacts() {
        // Request code 22 brings the picked contacts back to the activity's onActivityResult.
        activity.startActivityForResult(ContactsPhoneActivity.buildSelectIntent(activity), 22)
    }
}
