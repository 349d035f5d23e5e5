/*
 * Maps JSON names f and k to from and key; only key is reassignable.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class QRFriendDTO(
    @SerializedName("f")
    val from: String,

    @SerializedName("k")
    var key: String
)
