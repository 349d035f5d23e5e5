/*
 * Maps address-list row actions for one AddressListActivity to app actions. The deleteAddress
 * callback opens the edit route for the id. The editAddress callback shows a confirmation dialog,
 * and its positive button deletes. Default toggles go straight to the activity's presenter.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v7.app.AlertDialog
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.router.ParkRouter

/**
 * The activity is internal so that AddressDeleteConfirmListener can reach the presenter through
 * it.
 */
class AddressAdapterListener(internal val activity: AddressListActivity)
    : AddressListAdapter.AddressActionListener {

    override fun deleteAddress(addressId: String) {
        ParkRouter.openAddressEdit(addressId)
    }

    override fun editAddress(addressId: String) {
        AlertDialog.Builder(activity)
                .setTitle(R.string.mine_delete_address_alert_title)
                .setPositiveButton(R.string.login_confirm,
                        AddressDeleteConfirmListener(this, addressId))
                .setNegativeButton(R.string.mine_cancel, DialogDismissListener)
                .show()
    }

    override fun setDefaultAddress(addressId: String, default: Boolean) {
        AddressListActivity.getPresenterOf(activity).setDefaultAddress(addressId, default)
    }
}
