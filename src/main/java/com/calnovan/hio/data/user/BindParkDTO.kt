/*
 * Request body carrying only the IM user id, serialized as imUserId.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class BindParkDTO 
(
    @SerializedName("imUserId")
    val imUserId:String
)
