/*
 * Gson-mapped app information: version code and name, plus a community id that may be null.
 */
package com.calnovan.park.xinzhou.model

import com.google.gson.annotations.SerializedName

data class AppInfoData(
    @SerializedName("versionCode")
    val versionCode: Int,
    @SerializedName("versionName")
    val versionName: String,
    @SerializedName("communityId")
    val communityId: String?
)
