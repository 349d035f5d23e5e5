/*
 * Handles the choices in the add-outside-contacts dialog for the company detail screen; only the
 * phone contacts option has any effect.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.widget.dialog.DialogAddOutsideContacts

class OutsideContactsDialogListener(private val activity: CreateCompanyDetailActivity) : DialogAddOutsideContacts.OnAddOutsideContactsDialogListenser {
    override fun addFromDoneIt() {
    }

    override fun addFromPhoneContacts() {
        // Opens ContactsSelectActivity with fixed arguments; addFromDoneIt above is left empty.
        activity.startActivity(ContactsSelectActivity.buildIntent(activity, 3, 2, 200))
    }
}
