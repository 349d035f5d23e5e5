/*
 * Requires fileId; tendId is optional and defaults to null when omitted.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CompanyCloudTreeDTO(
    @SerializedName("fileId")
    val fileId: String,
    @SerializedName("tendId")
    val tendId: String? = null
)
