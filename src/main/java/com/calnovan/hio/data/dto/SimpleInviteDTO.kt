/*
 * Invitee's mobile and name, mapped by Gson; userId defaults to null when it is left out of the
 * Kotlin constructor call.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class SimpleInviteDTO(
    @SerializedName("userMobile")
    val userMobile: String?,
    @SerializedName("userName")
    val userName: String?,
    @SerializedName("userId")
    val userId: String? = null
)
