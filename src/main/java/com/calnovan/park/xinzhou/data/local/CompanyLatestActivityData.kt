package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

/**
 * 最新活动
 */
data class CompanyLatestActivityData(@SerializedName("imageUrl") val imageUrl: String?,
                                     @SerializedName("activityState") val activityState: String?,
                                     @SerializedName("title") val title: String?,
                                     @SerializedName("webUrl") val webUrl: String?)
