/*
 * Holds one page of favorites from a paged response; every field is nullable with a null default,
 * so absent keys stay null.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class MyFavoriteLists(
    @SerializedName("total")
    val total: Int? = null,
    @SerializedName("pageTotal")
    val pageTotal: Int? = null,
    @SerializedName("pageCount")
    val pageCount: Int? = null,
    @SerializedName("pageNum")
    val pageNum: Int? = null,
    @SerializedName("list")
    val list: List<CloudMyLoveContent>? = null
)
