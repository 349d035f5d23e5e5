/*
 * One room service entry that Gson reads from JSON: title, description, image and web link, all
 * nullable, plus a non-null Int type.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class CompanyRoomServiceList(
    @SerializedName("title")
    val title: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("webUrl")
    val webUrl: String?,

    @SerializedName("type")
    val type: Int
)
