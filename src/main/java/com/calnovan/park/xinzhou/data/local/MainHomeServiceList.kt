/*
 * Gson model of one home service entry; unlike MainHomeAdList, name is non-null while id may be
 * null.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class MainHomeServiceList(
        @SerializedName("imageUrl")
        val imageUrl: String?,
        @SerializedName("webUrl")
        val webUrl: String?,
        @SerializedName("type")
        val startType: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("id")
        val id: String?,
        @SerializedName("permissionStatus")
        val permissionStatus: Int
)
