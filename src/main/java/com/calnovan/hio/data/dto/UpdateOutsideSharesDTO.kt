/*
 * Holds two nullable string lists, deleteEsIds and shareUsers, under matching keys.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class UpdateOutsideSharesDTO(
    @SerializedName("deleteEsIds")
    val deleteEsIds: List<String>?,
    @SerializedName("shareUsers")
    val shareUsers: List<String>?
)
