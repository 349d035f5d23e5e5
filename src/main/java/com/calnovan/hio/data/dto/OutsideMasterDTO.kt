/*
 * Groups three nullable ids, tendId, contactId and shareId, for Gson mapping.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class OutsideMasterDTO(
    @SerializedName("tendId")
    val tendId: String?,
    @SerializedName("contactId")
    val contactId: String?,
    @SerializedName("shareId")
    val shareId: String?
)
