/*
 * One subject item that Gson reads from JSON: title, image, web link, price text, special text and
 * goods tag, all nullable, plus a non-null Int type.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class CompanySubjectData(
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

    @SerializedName("specialText")
    val specialText: String?,

    @SerializedName("goodsTag")
    val goodsTag: String?
)
