/*
 * Recommended-goods entry parsed by Gson from a hot-recommend list and always shown as a
 * HOT_COMMEND_DETAIL row.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

/**
 * Every text field is nullable, so code that shows this row has to handle a missing title, image,
 * link, price or tag.
 */
data class MajordomoCommendList(
        @SerializedName("title")
        val title: String?,
        @SerializedName("imageUrl")
        val imageUrl: String?,
        @SerializedName("webUrl")
        val webUrl: String?,
        @SerializedName("priceText")
        val priceText: String?,
        @SerializedName("type")
        val type: Int,
        @SerializedName("goodsTag")
        val goodsTag: String?
) : MajordomoRightItem {
    override fun getItemType(): Int {
        return MajordomoRightItem.HOT_COMMEND_DETAIL
    }

}
