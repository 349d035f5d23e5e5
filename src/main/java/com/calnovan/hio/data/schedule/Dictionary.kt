/*
 * Gson model with one nullable dicFid string, null by default.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

data class Dictionary(
    @SerializedName("dicFid")
    val dicFid: String? = null
)
