/*
 * Wraps one Gson-named isRefresh integer, which is 0 unless given.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class QRCodeDTO(
    @SerializedName("isRefresh")
    val isRefresh: Int = 0
)
