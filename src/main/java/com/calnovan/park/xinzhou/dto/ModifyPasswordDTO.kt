/*
 * Gson-mapped body that holds the old password alongside the new one.
 */
package com.calnovan.park.xinzhou.dto

import com.google.gson.annotations.SerializedName

data class ModifyPasswordDTO(
        @SerializedName("oldPassword") val oldPassword: String,
        @SerializedName("password") val password: String
)
