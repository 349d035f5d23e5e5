/*
 * On a tap, tells the adapter's listener to flip this address's default flag: isDefault 1 sends
 * false, anything else sends true.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.data.local.AddressData

class AddressDefaultClickListener(private val adapter: AddressListAdapter, private val data: AddressData) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener.setDefaultAddress(data.id, data.isDefault != 1)
    }
}
