package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

/**
 *
 * 接受好友的邀请
 */
data class ReceiveFriendInviteDTO(
    @SerializedName("uid")
    val uid: String?,

    @SerializedName("fid")
    val fid: String?,

    @SerializedName("delflag")
    val delflag: Int = 0,

    @SerializedName("mobile")
    val mobile: String?,

    @SerializedName("sharePhone")
    val sharePhone: Int = 0,

    @SerializedName("blankName")
    val blankName: String?,

    @SerializedName("isDel")
    val isDel: Int = 0,

    @SerializedName("type")
    val type: String?,

    @SerializedName("tendId")
    val tendId: String?)
