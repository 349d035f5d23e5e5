/*
 * Carries a single non-null tendId under the JSON key "tendId".
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class DeleteCompanyDTO(
    @SerializedName("tendId")
    val tendId: String
)
