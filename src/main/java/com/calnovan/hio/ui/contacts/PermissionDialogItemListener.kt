/*
 * Turns a tap in a permission choice dialog into a runtime permission request for the tapped entry
 * plus the storage and contacts permissions.
 */
package com.calnovan.hio.ui.contacts

import android.Manifest
import com.calnovan.hio.widget.dialog.DialogSelectListFragment

class PermissionDialogItemListener(
        private val mSelector: BusinessCardMobileSelector,
        private val mNeedRequestPermissions: List<String>
) : DialogSelectListFragment.OnDialogListItemClickListener {
    override fun onItemClickListener(position: Int) {
        // position indexes mNeedRequestPermissions, so the dialog rows must be in the same order
        // as that list.
        BusinessCardMoreInfoActivity.requestPermissionsFrom(
                mSelector.activity, mNeedRequestPermissions[position], Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS
        )
    }
}
