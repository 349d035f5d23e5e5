/*
 * On click, forwards an order item's web URL to the adapter listener, which is nullable, using
 * code 0.
 */
package com.calnovan.park.xinzhou.ui

import android.text.TextUtils
import android.view.View
import com.calnovan.park.xinzhou.data.local.MainMineMyOrderItem

class MainMineOrderItemClickListener(
    private val adapter: MainMineOrderAdapter,
    private val item: MainMineMyOrderItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Items with a null or empty web URL do nothing.
        if (!TextUtils.isEmpty(item.webUrl)) {
            adapter.listener?.onError(0, item.webUrl)
        }
    }
}
