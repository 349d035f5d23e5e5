/*
 * Gson request body; every field is nullable, and date defaults to null when omitted.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class QueryMonthKPSDTO(
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("tendId")
    val tendId: String?,
    @SerializedName("date")
    val date: String? = null
)
