package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 邮箱发件人信息
 */
data class FromEmailInfo(
    //发件人邮箱地址
    @SerializedName("emailAddress")
    val emailAddress: String?,

    //发件人昵称
    @SerializedName("displayName")
    val displayName: String?,
)
