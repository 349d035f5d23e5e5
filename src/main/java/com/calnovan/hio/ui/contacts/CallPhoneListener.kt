/*
 * When a number is picked from the list dialog, asks the activity to request call-phone permission
 * for that number.
 */
package com.calnovan.hio.ui.contacts

import android.Manifest

import com.calnovan.hio.widget.dialog.DialogSelectListFragment

class CallPhoneListener(private val activity: BusinessCardActivity, private val phones: List<String>) : DialogSelectListFragment.OnDialogListItemClickListener {
    override fun onItemClickListener(position: Int) {
        BusinessCardActivity.BusinessCardIntents.requestCallPermissionsOf(activity, phones[position], Manifest.permission.CALL_PHONE)
    }

}
