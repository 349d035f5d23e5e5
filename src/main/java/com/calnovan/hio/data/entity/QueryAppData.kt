/*
 * Pairs a nullable list of AppCommonData with a nullable tendId string.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class QueryAppData(
    @SerializedName("list")
    val list: List<AppCommonData>?,
    @SerializedName("tendId")
    val tendId: String?
)
