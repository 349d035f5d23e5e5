/*
 * Maps a JSON record describing one member of an organization onto a Kotlin value through Gson,
 * with each property tied to its JSON key by @SerializedName. Several Kotlin names differ from
 * their keys: nickname becomes nickName, nameFull and nameSimple become nickNameFull and
 * nickNameSimple, sex becomes gender and sid becomes userId.
 */
package com.calnovan.hio.data.org

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection and does not apply Kotlin null checks, so a payload lacking a
 * non-null key such as mobile still yields an instance whose field reads null. Missing sort reads
 * 0 and missing isDefault reads false. Data-class equality compares every property.
 */
data class OrgMember(
    @SerializedName("imUserId") val imUserId: String,
    @SerializedName("name") val name: String,
    @SerializedName("nickname") val nickName: String?,
    @SerializedName("nameFull") val nickNameFull: String?,
    @SerializedName("nameSimple") val nickNameSimple: String?,
    @SerializedName("resourceImgUrl") val resourceImgUrl: String?,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("workStatus") val workStatus: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("sex") val gender: Int?,
    @SerializedName("pinyinFull") val pinyinFull: String?,
    @SerializedName("pinyinFirst") val pinyinFirst: String?,
    @SerializedName("sort") val sort: Int,
    @SerializedName("email") val email: String?,
    @SerializedName("positionId") val positionId: String?,
    @SerializedName("position") val position: String?,
    @SerializedName("organizationId") val organizationId: String,
    @SerializedName("tendId") val tendId: String,
    @SerializedName("type") val type: String?,
    @SerializedName("createTime") val createTime: String,
    @SerializedName("updateTime") val updateTime: String,
    @SerializedName("externalType") val externalType: String?,
    @SerializedName("externalManagerName") val externalManagerName: String?,
    @SerializedName("externalCreatorName") val externalCreatorName: String?,
    @SerializedName("externalCreatorId") val externalCreatorId: String?,
    @SerializedName("externalCompany") val externalCompany: String?,
    @SerializedName("externalManagerId") val externalManagerId: String?,
    @SerializedName("sid") val userId: String,
    @SerializedName("aliasName") val aliasName: String?,
    @SerializedName("aliasNameFull") val aliasNameFull: String?,
    @SerializedName("aliasNameSimple") val aliasNameSimple: String?,
    @SerializedName("isDefault") val isDefault: Boolean
)
