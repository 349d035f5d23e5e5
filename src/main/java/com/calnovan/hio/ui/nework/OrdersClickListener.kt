/*
 * Reports a click on the orders row as onItemClick with the code 2 and the orders item's
 * rightTitle.
 */
package com.calnovan.hio.ui.nework

import android.view.View
import com.calnovan.hio.data.nework.RevisedWorkOrdersVO

internal class OrdersClickListener(private val adapter: RevisedWorkAdapter, private val orders: RevisedWorkOrdersVO) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onItemClick(2, orders.rightTitle)
    }
}
