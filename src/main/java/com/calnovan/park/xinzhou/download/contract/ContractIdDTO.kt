/*
 * Gson model carrying one contract id.
 */
package com.calnovan.park.xinzhou.download.contract

import com.google.gson.annotations.SerializedName

/**
 * JSON key id maps to fileId.
 */
data class ContractIdDTO(
    @SerializedName("id")
    val fileId: String
)
