/*
 * Gson-mapped body with one keyword field, which may be null.
 */
package com.calnovan.park.xinzhou.dto

import com.google.gson.annotations.SerializedName

data class CommunityDTO(
        @SerializedName("keyword") val keyword: String?
)
