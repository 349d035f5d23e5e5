/*
 * Gson-mapped body that pairs an integer type with a Boolean isOpen switch.
 */
package com.calnovan.park.xinzhou.dto

import com.google.gson.annotations.SerializedName

data class NotificationSettingDTO(
        @SerializedName("type") val type: Int,
        @SerializedName("isOpen") val isOpen: Boolean
)
