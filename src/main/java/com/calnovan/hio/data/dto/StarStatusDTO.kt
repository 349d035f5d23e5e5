/*
 * Gson-mapped pair of an optional fid and a boolean onOff state.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class StarStatusDTO(
    @SerializedName("fid")
    val fid: String?,
    @SerializedName("onOff")
    val onOff: Boolean
)
