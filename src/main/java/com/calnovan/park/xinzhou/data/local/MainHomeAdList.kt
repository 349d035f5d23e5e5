/*
 * Gson model of one home-page ad, built from JSON by key name; id is the one non-null string
 * property.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class MainHomeAdList(
        @SerializedName("imageUrl")
        val imageUrl: String?,
        @SerializedName("webUrl")
        val webUrl: String?,
        @SerializedName("type")
        val startType: Int,
        @SerializedName("name")
        val name: String?,
        @SerializedName("permissionStatus")
        val permissionStatus: Int,
        @SerializedName("id")
        val id: String
)
