/*
 * Requires userId and tendId, while the ifBussQuery string is optional and defaults to null.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class QueryAttendanceDTO(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("tendId")
    val tendId: String,
    @SerializedName("ifBussQuery")
    val ifBussQuery: String? = null
)
