/*
 * Describes one entry with image, title, unread count and link, usable directly as an item in a
 * multi-type adapter list.
 */
package com.calnovan.hio.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class MainMineMyOrderItem(
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("unreadCount") val unreadCount: Int,
    @SerializedName("webUrl") val webUrl: String? = null)
    : MultiItemEntity {
    /**
     * Returns MINE_ASSIENT for every instance, order entries included.
     */
    override fun getItemType(): Int {
        return MainMineItem.MINE_ASSIENT
    }
}
