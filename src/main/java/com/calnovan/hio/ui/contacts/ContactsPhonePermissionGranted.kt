/*
 * Permission-granted action for the phone contacts screen. It reverses the denied state by hiding
 * the no-permission text and showing the content frame, then asks the screen's presenter to load
 * phone contacts.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.calnovan.hio.R
import com.yanzhenjie.permission.Action

internal class ContactsPhonePermissionGranted<T>(private val activity: ContactsPhoneActivity) : Action<List<String>> {
    override fun onAction(data: List<String>) {
        activity.findViewById<TextView>(R.id.tvNoPermission).visibility = View.GONE
        activity.findViewById<FrameLayout>(R.id.frameContent).visibility = View.VISIBLE
        // The screen's chooseType and idType are passed through unchanged.
        activity.presenterFor.loadPhoneContacts(activity.chooseType, activity.idType)
    }
}
