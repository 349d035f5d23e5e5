/*
 * On click, passes the item's web URL to the adapter listener's onError with code 0. Nothing
 * happens if the URL is null or empty, or if there is no listener.
 */
package com.calnovan.park.xinzhou.ui

import android.text.TextUtils
import android.view.View
import com.calnovan.park.xinzhou.interaction.SupplyDemandItem

class SupplyDemandClickListener(
    private val adapter: InterActionSupplyDemandAdapter,
    private val item: SupplyDemandItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (TextUtils.isEmpty(item.webUrl)) {
            return
        } else
            adapter.listener?.onError(0, item.webUrl)
    }
}
