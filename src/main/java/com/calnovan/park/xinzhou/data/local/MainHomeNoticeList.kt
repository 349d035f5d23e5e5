/*
 * Gson model of one home notice: text, web link, and JSON key type read as startType.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class MainHomeNoticeList(
        @SerializedName("webUrl")
        val webUrl: String?,
        @SerializedName("type")
        val startType: Int,
        @SerializedName("noticeText")
        val noticeText: String?
)
