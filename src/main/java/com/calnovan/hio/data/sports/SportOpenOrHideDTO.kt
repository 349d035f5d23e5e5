/*
 * Request body that carries the openType value as an Int.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

data class SportOpenOrHideDTO(
    @SerializedName("openType")
    val openType: Int,
) {
    /**
     * Named openType values: TYPE_CLOSE is 0 and TYPE_OPEN is 1.
     */
    companion object {
        const val TYPE_CLOSE = 0
        const val TYPE_OPEN = 1
    }
}
