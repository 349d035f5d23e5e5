/*
 * The Kotlin property userId maps to the JSON key "uid". The paging fields default to pageNumber
 * -1 and pageSize 0.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class FriendListDTO(
    @SerializedName("uid")
    val userId: String,
    @SerializedName("pageNumber")
    val pageNumber: Int = -1,
    @SerializedName("pageSize")
    val pageSize: Int = 0
)
