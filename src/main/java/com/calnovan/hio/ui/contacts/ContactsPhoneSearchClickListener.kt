/*
 * Opens SearchContactActivity with the activity's id type, choose type and max number; the result
 * returns to the activity under request code 0x0b.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.ui.search.SearchContactActivity

class ContactsPhoneSearchClickListener(private val activity: ContactsPhoneActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = SearchContactActivity.createIntent(activity, 2, activity.idType, activity.chooseType, activity.maxNumber)
        activity.startActivityForResult(intent, 0x0b)
    }
}
