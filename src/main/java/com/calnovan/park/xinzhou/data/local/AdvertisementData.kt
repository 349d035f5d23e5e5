package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

/**
 * 开屏广告
 */
data class AdvertisementData(@SerializedName("adUrl") val adUrl: String? = null,
                             @SerializedName("adImageUrl") val adImageUrl: String? = null,
                             @SerializedName("countDown") val countDown: Int = 0,
                             @SerializedName("isShow") val isShow: Int = 0) {
}
