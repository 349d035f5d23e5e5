/*
 * Gson model for the user object nested inside LoginData.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys: imPwd reads hxPassword and mId reads userIdIM.
 */
data class LoginUser(
    @SerializedName("mobile") val mobile: String,
    @SerializedName("name") val name: String?,
    @SerializedName("hxPassword") val imPwd: String,
    @SerializedName("userIdIM") val mId: String

)
