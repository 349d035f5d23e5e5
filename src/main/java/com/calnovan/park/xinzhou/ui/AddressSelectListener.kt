/*
 * On click, passes the bound address's id to the adapter listener's deleteAddress method, using
 * the address captured at construction.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.data.local.AddressData

class AddressSelectListener(
    private val adapter: AddressListAdapter,
    private val address: AddressData
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.listener.deleteAddress(address.id)
    }

}
