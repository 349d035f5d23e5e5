/*
 * Category filter entry, serialized with Gson.
 */
package com.calnovan.park.xinzhou.download.contract

import com.google.gson.annotations.SerializedName

/**
 * Property List maps to the key childList.
 */
data class ContractsListCategoryDTO(
    @SerializedName("id")
    val id: String,
    @SerializedName("childList")
    val List: List<String>
)
