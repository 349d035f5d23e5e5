/*
 * Wraps the quick-service list as a single multi-item entry whose view type is fixed at 1.
 */
package com.calnovan.park.xinzhou.data.local

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MainQuickServiceData(
    val quickService: List<MainHomeServiceList>
) : MultiItemEntity {
    override fun getItemType(): Int {
        return 1
    }
}
