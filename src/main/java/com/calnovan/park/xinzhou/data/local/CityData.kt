package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

/**
 * 城市列表
 */
data class CityData(@SerializedName("versionCode") val versionCode: Int,
        @SerializedName("list") val list: List<CityInfo>?) {
}
