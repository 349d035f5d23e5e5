/*
 * Gson payload of four fields: oaUserId and type are required, while tendId and mobile may be
 * null.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class DeleteWorkerDTO(
    @SerializedName("oaUserId")
    val oaUserId: String,
    @SerializedName("tendId")
    val tendId: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("mobile")
    val mobile: String?
)
