/*
 * Forwards a banner tap to the adapter's item listener with the tapped ad's start type, web URL,
 * permission status and id, plus true as the last argument.
 */
package com.calnovan.park.xinzhou.ui

import com.xw.banner.listener.OnBannerClickListener
import com.calnovan.park.xinzhou.data.local.MainHomeAdList

internal class BannerClickListener(
        private val adapter: MainFragmentAdapter,
        private val list: List<*>) : OnBannerClickListener {

    /**
     * The index i reads the list directly, so an index out of range or an element that is not a
     * MainHomeAdList throws.
     */
    override fun onBannerClick(i: Int) {
        adapter.listener.onItemClick(
                (list[i] as MainHomeAdList).startType,
                (list[i] as MainHomeAdList).webUrl,
                (list[i] as MainHomeAdList).permissionStatus,
                (list[i] as MainHomeAdList).id,
                true)
    }
}
