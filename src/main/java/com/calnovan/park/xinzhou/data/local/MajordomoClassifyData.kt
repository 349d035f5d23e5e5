/*
 * Gson-mapped service entry that also serves as a right-list row, always reporting
 * SERVICE_CLASSIFY as its item type.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "type" is read into startType, so the SerializedName annotations, not the property
 * names, fix the wire keys.
 */
data class MajordomoClassifyData(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String?,
        @SerializedName("imageUrl")
        val imageUrl: String?,
        @SerializedName("webUrl")
        val webUrl: String?,
        @SerializedName("type")
        val startType: Int,
        @SerializedName("permissionStatus")
        val permissionStatus: Int
) : MajordomoRightItem {
    override fun getItemType(): Int {
        return MajordomoRightItem.SERVICE_CLASSIFY
    }

}
