/*
 * Click handler on the add-friends screen that opens the phone contacts screen, passing the fixed
 * arguments 3, 0 and 1 to ContactsPhoneActivity.buildIntent.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

import com.calnovan.hio.common.utils.SafeClickListener

class ContactsPhoneClickListener internal constructor(private val activity: AddFriendsMainActivity) : SafeClickListener(){
    override fun onSafeClick(v: View){
        activity.startActivity(ContactsPhoneActivity.buildIntent(activity, 3, 0, 1))
    }

}
