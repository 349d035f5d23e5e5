/*
 * Forwards a news item tap to the adapter's listener with the fixed type 0 and the item's web URL;
 * the tapped view is not used.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.data.local.CompanyParkNewsData

internal class CompanyParkNewsClickListener(private val adapter: CompanyParkNewsAdapter, private val data: CompanyParkNewsData) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.listener.onItemClick(0, data.webUrl)
    }

}
