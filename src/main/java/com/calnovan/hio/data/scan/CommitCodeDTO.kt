/*
 * Gson payload holding one string, serialized under the qrCodeInfo key.
 */
package com.calnovan.hio.data.scan

import com.google.gson.annotations.SerializedName

data class CommitCodeDTO(
    @SerializedName("qrCodeInfo")
    val info: String
)
