/*
 * Password reset request bundling mobile, SMS code and new password, where every field is
 * nullable.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class FindPasswordDTO(
    //手机号
   @SerializedName("mobile")
    val mobile: String?,
    //验证码
    @SerializedName("smscode")
    val code :String?,
    //新密码
    @SerializedName("password")
    val password:String?

)
