package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Data class for company scale
 */
data class PersonScaleData(
    @SerializedName("id")
    val id: String?,
    @SerializedName("sizeContent")
    val sizeContent: String?,
    @SerializedName("mixNum")
    val mixNum: String?,
    @SerializedName("maxNum")
    val maxNum: String?
)
