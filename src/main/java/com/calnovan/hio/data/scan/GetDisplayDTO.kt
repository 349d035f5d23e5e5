/*
 * Gson payload whose properties serialize under the keys qrCodeFrom, qrCodeAction and k.
 */
package com.calnovan.hio.data.scan

import com.google.gson.annotations.SerializedName

data class GetDisplayDTO(
    @SerializedName("qrCodeFrom")
    val from: Int,
    @SerializedName("qrCodeAction")
    val action: Int,
    @SerializedName("k")
    val key: String
)
