/*
 * Back handler for ContactsPhoneActivity: when chooseType is 2 it finishes every activity held by
 * ActivityRegistry, otherwise only this one.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.ActivityRegistry

class ContactsPhoneBackClickListener(private val activity: ContactsPhoneActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.chooseType == 2) {
            ActivityRegistry.instance.finishAll()
        } else {
            activity.finish()
        }
    }
}
