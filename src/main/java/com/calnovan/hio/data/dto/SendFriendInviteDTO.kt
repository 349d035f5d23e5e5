/*
 * Gathers the data for a friend invite into one flat JSON object: a user list, type, content,
 * phone-sharing flag, tenant and department details, positions and optional contact fields. Every
 * property is nullable and read-only, and the last six default to null so callers may omit them.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName
import com.calnovan.hio.data.entity.PartPositionSimpleDTO

/**
 * The Kotlin property userId is mapped to the JSON key sendId, so renaming either side changes the
 * wire format; every other property uses its own name as its key.
 */
data class SendFriendInviteDTO(

    @SerializedName("sendId")
    val userId: String?,

    @SerializedName("users")
    val users: List<SimpleInviteDTO>?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("content")
    val content: String?,

    @SerializedName("sharePhone")
    val sharePhone: Int?,

    @SerializedName("receiverId")
    val receiverId: String?,

    @SerializedName("tendId")
    val tendId: String?,

    @SerializedName("tendName")
    val tendName: String?,

    @SerializedName("deptId")
    val deptId: String?,

    @SerializedName("positionName")
    val positionName: String?,


    @SerializedName("positionList")
    val positionList: List<PartPositionSimpleDTO>?,

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("remark")
    val remark: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("address")
    val address: String? = null,

    @SerializedName("shareUserList")
    val shareUserList: List<String>? = null,
    @SerializedName("companyName")
    val companyName: String? = null
)
