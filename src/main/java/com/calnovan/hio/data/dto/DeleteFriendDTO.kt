/*
 * Holds a nullable uid and fid pair, each mapped by Gson.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class DeleteFriendDTO(
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("fid")
    val fid: String?
)
