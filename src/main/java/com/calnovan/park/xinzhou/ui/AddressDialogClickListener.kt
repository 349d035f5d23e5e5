/*
 * Dialog button handler: if the owner's activity has an addressId, its presenter removes that
 * address, and the dialog is dismissed either way.
 */
package com.calnovan.park.xinzhou.ui

import android.content.DialogInterface

class AddressDialogClickListener(private val owner: DeleteAddressClickListener) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.activity.addressId?.let {
            AddressActivity.getPresenterOf(owner.activity).removeAddress(it)

        }
        dialog?.dismiss()
    }
}
