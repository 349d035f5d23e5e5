/*
 * One section's JSON payload: an id and name, plus a hot-recommend block and a service-sort block,
 * either of which may be null.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class MajordomoSectionData(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String?,
        @SerializedName("hotRecommend")
        val hotRecommend: MajordomoHotCommandData?,
        @SerializedName("serviceSort")
        val serviceSort: MajordomoServiceSortData?
)
