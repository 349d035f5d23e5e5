package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 邮件信息
 */
data class EmailInfo(
    //邮件id
    @SerializedName("mailId")
    val mailId: String?,

    //邮件标题
    @SerializedName("subject")
    val mailTitle: String?,

    //邮件时间
    @SerializedName("headerDate")
    val mailTime: String,

    //发件人信息
    @SerializedName("from")
    val from: FromEmailInfo?,

    @SerializedName("mailUrl")
    val mailUrl: String,

    )
