/*
 * Gson-mapped request body that holds a single integer versionCode.
 */
package com.calnovan.park.xinzhou.dto

import com.google.gson.annotations.SerializedName

data class CityDTO(
        @SerializedName("versionCode") val versionCode: Int
)
