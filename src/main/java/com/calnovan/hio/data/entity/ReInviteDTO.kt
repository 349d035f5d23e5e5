/*
 * Gson-keyed pair of two non-null strings, tendId and userId.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class ReInviteDTO(
    @SerializedName("tendId")
    val tendId: String,
    @SerializedName("userId")
    val userId: String
)
