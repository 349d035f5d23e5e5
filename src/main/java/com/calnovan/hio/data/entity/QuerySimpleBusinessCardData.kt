/*
 * Gson fills these fields from same-named JSON keys; only sex is a non-null Int, so any other key
 * may be absent or null.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class QuerySimpleBusinessCardData(
    @SerializedName("sex")
    val sex: Int,
    @SerializedName("resourceImgUrl")
    val resourceImgUrl: String?,
    @SerializedName("imgUrl")
    val imgUrl: String?,
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("isFriend")
    val isFriend: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("mobile")
    val mobile: String?
)
