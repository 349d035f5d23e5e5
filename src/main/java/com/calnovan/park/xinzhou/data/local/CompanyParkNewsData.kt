/*
 * One news entry that Gson fills from JSON: title, image, type label, counters, time and web link;
 * title and the Int fields are non-null.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class CompanyParkNewsData(
    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("isTop")
    val isTop: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("typeName")
    val typeName: String?,

    @SerializedName("likeNumber")
    val readNumber: Int,

    @SerializedName("commentNumber")
    val commentNumber: Int,

    @SerializedName("time")
    val time: String?,

    @SerializedName("webUrl")
    val webUrl: String?
)
