/*
 * Reports a click on the new-customer row as onItemClick with the code 4 and the item's
 * rightTitle.
 */
package com.calnovan.hio.ui.nework

import android.view.View
import com.calnovan.hio.data.nework.RevisedWorkNewCustomerVO

internal class NewCustomerClickListener(private val adapter: RevisedWorkAdapter, private val newCustomer: RevisedWorkNewCustomerVO) : View.OnClickListener {
    override fun onClick(v: View) {
        // OrdersClickListener sends the code 2 through this same callback.
        adapter.listener.onItemClick(4, newCustomer.rightTitle)
    }
}
