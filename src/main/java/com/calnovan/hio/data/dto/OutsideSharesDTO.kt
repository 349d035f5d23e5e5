/*
 * Pairs a nullable tendId and contactId with two nullable id lists, shareIds and deleteEsIds, all
 * mapped by Gson.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class OutsideSharesDTO(
    @SerializedName("tendId")
    val tendId: String?,
    @SerializedName("contactId")
    val contactId: String?,
    @SerializedName("shareIds")
    val shareIds: List<String>?,
    @SerializedName("deleteEsIds")
    val deleteEsIds: List<String>?
)
