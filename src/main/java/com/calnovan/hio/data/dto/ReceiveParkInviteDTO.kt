package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

/**
 * 接受园区的邀请
 */
data class ReceiveParkInviteDTO(
    @SerializedName("parkCompanyTendId")
    val invitedParkCompanyTendId: String,

    @SerializedName("parkId")
    val invitedParkId: String,

    @SerializedName("secondCompanyTendId")
    val selfTendId: String,

    @SerializedName("typeFlag")
    val typeFlag: String
)
