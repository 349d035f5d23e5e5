/*
 * Gson-mapped scale option: a nullable scaleId with its sizeContent text, both mutable.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class SimplePersonScaleDTO(
    @SerializedName("scaleId")
    var scaleId: String?,
    @SerializedName("sizeContent")
    var sizeContent: String?
)
