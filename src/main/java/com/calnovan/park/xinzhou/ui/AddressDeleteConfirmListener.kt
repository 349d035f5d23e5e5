/*
 * Positive button of the address-delete dialog. It asks the activity's presenter, looked up at
 * click time, to delete the captured id and then closes the dialog. A null dialog still deletes.
 */
package com.calnovan.park.xinzhou.ui

import android.content.DialogInterface

internal class AddressDeleteConfirmListener(
        private val listener: AddressAdapterListener,
        private val addressId: String) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        AddressListActivity.getPresenterOf(listener.activity).deleteAddress(addressId)
        dialog?.dismiss()
    }
}
