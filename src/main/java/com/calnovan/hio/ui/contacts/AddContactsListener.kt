/*
 * Handles the add-outside-contacts dialog's two choices by launching one of two screens from the
 * hosting activity.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.widget.dialog.DialogAddOutsideContacts

class AddContactsListener(private val activity: OutSideContactsActivity) : DialogAddOutsideContacts.OnAddOutsideContactsDialogListenser {

    override fun addFromDoneIt() {
        activity.startActivity(EditBusinessCardOutsideContactActivity.createIntent(activity, 1, activity.contactsCompany))
    }

    override fun addFromPhoneContacts() {
        // The selection returns to the activity's onActivityResult with request code 11.
        activity.startActivityForResult(ContactsPhoneActivity.buildSelectIntent(activity),
                11)
    }

}
