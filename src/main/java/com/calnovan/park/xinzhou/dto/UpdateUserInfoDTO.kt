/*
 * Gson-mapped profile-update body whose seven fields are all optional.
 */
package com.calnovan.park.xinzhou.dto

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, and with Gson's default settings null fields are left out of the
 * JSON, so a caller can send only the fields it sets.
 */
data class UpdateUserInfoDTO(
        @SerializedName("nickName") val nickName: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("gender") val gender: Int? = null,
        @SerializedName("birthday") val birthday: String? = null,
        @SerializedName("cityId") val cityId: String? = null,
        @SerializedName("cityName") val cityName: String? = null,
        @SerializedName("position") val position: String? = null
)
