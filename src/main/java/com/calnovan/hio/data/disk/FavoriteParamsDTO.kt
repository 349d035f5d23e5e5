/*
 * Carries paging numbers and an optional tendId as Gson-named fields for a favorites request.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class FavoriteParamsDTO(
    @SerializedName("pageNum")
    val pageNum: Int,
    @SerializedName("pageCount")
    val pageCount: Int,
    @SerializedName("tendId")
    val tendId: String? = null
)
