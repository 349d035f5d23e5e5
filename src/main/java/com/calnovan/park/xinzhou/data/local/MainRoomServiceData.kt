/*
 * Wraps a nullable room-service list as a single multi-item entry with fixed view type 2, apart
 * from the quick-service entry's 1.
 */
package com.calnovan.park.xinzhou.data.local

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MainRoomServiceData(
    val roomServiceList: List<CompanyRoomServiceList>?
) : MultiItemEntity {
    override fun getItemType(): Int {
        return 2
    }
}
