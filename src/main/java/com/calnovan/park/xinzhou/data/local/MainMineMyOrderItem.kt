/*
 * One entry used by both the order and assistant lists; as a MultiItemEntity it tells the list
 * adapter which layout to bind.
 */
package com.calnovan.park.xinzhou.data.local

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class MainMineMyOrderItem(
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("unreadCount") val unreadCount: Int,
    @SerializedName("webUrl") val webUrl: String? = null,
    @SerializedName("type") val type: String = "0"
) : MultiItemEntity {
    /**
     * Always returns MINE_ASSIENT, whatever the type field holds, so every entry shares one view
     * type.
     */
    override fun getItemType(): Int {
        return MainMineItem.MINE_ASSIENT
    }
}
