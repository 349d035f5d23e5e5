/*
 * Wraps one non-null id serialized under the camel-case JSON key "tendId".
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class TendIdDTO(
    @SerializedName("tendId")
    val tendId: String
)
