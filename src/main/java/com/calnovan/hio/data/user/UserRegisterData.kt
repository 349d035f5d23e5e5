/*
 * Carries one id that Gson reads from the JSON key "uid" into imUserId.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class UserRegisterData(

    @SerializedName(value = "uid")
    val imUserId: String,

    )
