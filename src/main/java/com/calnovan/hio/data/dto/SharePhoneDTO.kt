/*
 * Gson-mapped pair of an optional fid and an integer sharePhone value.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class SharePhoneDTO(
    @SerializedName("fid")
    val fid: String?,
    @SerializedName("sharePhone")
    val sharePhone: Int
)
