/*
 * On click, opens ContactsPhoneActivity from CreateCompanyActivity with an intent built from
 * arguments 3, 0 and 1.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class CreateCompanyContactsClickListener(private val activity: CreateCompanyActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(ContactsPhoneActivity.IntentFactory.buildIntent(
                activity, 3, 0, 1))
    }
}
