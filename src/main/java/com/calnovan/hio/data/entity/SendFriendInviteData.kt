/*
 * Result of a friend invite, mapped by Gson from the JSON keys mobile, flag and message.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class SendFriendInviteData(
    @SerializedName(value = "mobile")
    val mobile: String?,
    @SerializedName(value = "flag")
    val flag: Int = INVITE_FAILED,
    @SerializedName(value = "message")
    val message: String
) {

    companion object {
        /**
         * Default for flag when a Kotlin caller omits it; success is 1.
         */
        const val INVITE_FAILED = 0
        const val INVITE_SUCCESS = 1
    }
}
