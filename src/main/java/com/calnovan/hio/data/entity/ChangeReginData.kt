/*
 * Gson maps these four fields, and both Int flags default to 0 when built in Kotlin.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class ChangeReginData(
    @SerializedName("regionFlag")
    val regionFlag: Int = 0,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("isFriend")
    val isFriend: Int = 0,
    @SerializedName("nickName")
    val nickName: String
)
