/*
 * Friend record for sharing, with JSON keys renamed to local names, such as fname to nickName and
 * uid to mId.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class FriendShareVO(
   //全称
    @SerializedName("fname")
    val nickName: String,
    //别名
    @SerializedName("aliasName")
    val notes: String?,
    //id
    @SerializedName("uid")
    val mId: String,
    //性别 0-女 1-男
    @SerializedName("sex")
    val gender: Int?,
    //头像
    @SerializedName("resourceImgUrl")
    val avatarUrl: String?
)
