/*
 * Request body carrying a userId and a tendId, serialized by Gson.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class QueryBusinessDTO(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("tendId")
    val tendId: String
)
