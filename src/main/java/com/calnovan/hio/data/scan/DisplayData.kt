/*
 * Gson model reading loginDesc and loginText keys into two strings.
 */
package com.calnovan.hio.data.scan

import com.google.gson.annotations.SerializedName

data class DisplayData(
    @SerializedName("loginDesc")
    val desc: String,
    @SerializedName("loginText")
    val btnText: String
)
