/*
 * Request body passing one user id for the server to check.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class CheckSendDTO(
    //判断号码
    @SerializedName("userId")
    val userId: String

)
