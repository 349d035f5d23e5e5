/*
 * Passes a clicked drawer row to the adapter listener's onCategoryClick.
 */
package com.calnovan.park.xinzhou.download

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.download.contract.ContractsCategoryContentVO as CategoryContentItem

internal class DrawerItemClickListener(private val adapter: DownloadDrawerAdapter, private val entity: MultiItemEntity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Throws unless entity is a CategoryContentItem, so attach this only to content rows.
        adapter.getListener().onCategoryClick(entity as CategoryContentItem)
    }
}
