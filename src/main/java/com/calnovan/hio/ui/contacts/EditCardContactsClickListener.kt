/*
 * Starts ContactsPhoneActivity for a result with request code 11, so
 * EditBusinessCardOutsideContactActivity gets the outcome in onActivityResult.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

internal class EditCardContactsClickListener(private val activity: EditBusinessCardOutsideContactActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivityForResult(ContactsPhoneActivity.IntentFactory.buildIntent(
                v.context, 3, 1),
                11)
    }

}
