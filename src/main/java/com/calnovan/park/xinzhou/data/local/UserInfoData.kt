/*
 * Gson-mapped user profile whose JSON keys match the property names. Every field is a var, and all
 * but the Int gender are nullable strings that may be null.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

data class UserInfoData(
        @SerializedName("avatarUrl") var avatarUrl: String?,
        @SerializedName("nickName") var nickName: String?,
        @SerializedName("name") var name: String?,
        @SerializedName("gender") var gender: Int,
        @SerializedName("birthday") var birthday: String?,
        @SerializedName("cityId") var cityId: String?,
        @SerializedName("cityName") var cityName: String?,
        @SerializedName("position") var position: String?
)
