/*
 * Models a paged friend list that Gson fills from the JSON keys named in each SerializedName
 * annotation. The paging fields total, pageNumber and pageSize arrive as nullable strings rather
 * than numbers, so callers must parse them before doing arithmetic. The data list holds FriendInfo
 * entries, each mapping short keys such as fid and fname to readable property names.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class FriendListData(
    @SerializedName("total") val total: String?,
    @SerializedName("pageNumber") val pageNumber: String?,
    @SerializedName("data") val data: List<FriendInfo>?,
    @SerializedName("pageSize") val pageSize: String?,
) {
    /**
     * Declared inner, so each FriendInfo instance holds a reference to its enclosing
     * FriendListData; the starFlag 0 and sex null defaults apply to Kotlin constructor calls.
     */
    inner class FriendInfo(
        //自己的ID
        @SerializedName("uid") val userId: String?,

        //好友的ID
        @SerializedName("fid") val friendId: String,

        //好友的别名
        @SerializedName("aliasName") val aliasName: String?,

        //好友别名的全拼
        @SerializedName("aliasNameFull") val aliasNameFull: String?,

        //好友别名的首字母
        @SerializedName("aliasNameSimple") val aliasNameSimple: String?,

        //好友置顶标识
        @SerializedName("starFlag") val starFlag: Int = 0,

        //是否同意共享手机号
        @SerializedName("sharePhone") val sharePhone: Int,

        @SerializedName("isDel") val isDel: String?,

        //好友名称
        @SerializedName("fname") val fname: String?,

        //好友名称的全拼
        @SerializedName("nameFull") val nameFull: String?,

        //好友名称的首字母
        @SerializedName("nameSimple") val nameSimple: String?,

        //好友手机号
        @SerializedName("mobile") val mobile: String?,

        //好友邮箱
        @SerializedName("email") val email: String?,

        //好友地址
        @SerializedName("address") val address: String?,

        //好友性别
        @SerializedName("sex") val sex: Int? = null,

        //好友生日
        @SerializedName("birthday") val birthday: String,

        @SerializedName("resourceImgUrl") val resourceImgUrl: String?,

        //好友签名
        @SerializedName("signature") val signature: String?
    )
}
