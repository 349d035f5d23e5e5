/*
 * Click handler for a latest-activity entry that passes position 0 and the entry's web URL to the
 * adapter's listener.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.data.local.CompanyLatestActivityData

internal class LatestActivityClickListener(private val adapter: CompanyLatestActivityAdapter, private val data: CompanyLatestActivityData) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onItemClick(0, data.webUrl)
    }

}
