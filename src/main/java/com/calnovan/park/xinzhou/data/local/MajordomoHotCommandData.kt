/*
 * Hot-recommend block from JSON: a heading, an optional moreUrl and the entries listed as
 * HOT_COMMEND_DETAIL rows.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class MajordomoHotCommandData(
        @SerializedName("title")
        val title: String?,
        @SerializedName("moreUrl")
        val moreUrl: String? = "",
        @SerializedName("list")
        val list: List<MajordomoCommendList>
)
