/*
 * Asks for confirmation before deleting an address: a click shows an alert whose confirm button
 * goes to AddressDialogClickListener and whose cancel button only dismisses it.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v7.app.AlertDialog
import android.view.View
import com.calnovan.park.xinzhou.R

class DeleteAddressClickListener(
        internal val activity: AddressActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        AlertDialog.Builder(activity)
                .setTitle(R.string.mine_delete_address_alert_title)
                .setPositiveButton(R.string.login_confirm, AddressDialogClickListener(this))
                .setNegativeButton(R.string.mine_cancel, DismissDialogListener)
                .show()
    }
}
