/*
 * Pairs an fid with an aliasName under matching Gson keys.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class UpdateAliasNameDTO(
    @SerializedName("fid")
    val fid: String?,
    @SerializedName("aliasName")
    val aliasName: String?
)
