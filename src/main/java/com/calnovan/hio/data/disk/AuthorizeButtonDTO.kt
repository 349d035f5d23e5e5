/*
 * Maps four permission flags from JSON keys of the same names; it also appears nested in
 * CloudCompanyFileExists.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys stay false, while an explicit JSON null gives
 * null.
 */
data class AuthorizeButtonDTO(
    @SerializedName("view")
    val view: Boolean? = false,

    @SerializedName("downLoad")
    val downLoad: Boolean? = false,

    @SerializedName("edit")
    val edit: Boolean? = false,

    @SerializedName("manage")
    val manage: Boolean? = false,
)
