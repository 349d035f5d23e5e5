/*
 * Member record for a group user, mapped by Gson from server keys such as sid and name.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

/**
 * Only mobile and mId are declared non-null, while name, gender, avatar and both pinyin forms are
 * optional.
 */
data class GroupUserData(
    @SerializedName("sex")
    val gender : Int?,
    //头像
    @SerializedName("resourceImgUrl")
    val avatarUrl:String?,
    //全称
    @SerializedName("name")
    val nickName :String?,
    //号码
    @SerializedName("mobile")
    val mobile:String,
    //id
    @SerializedName("sid")
    val mId: String,
    //详细拼音
    @SerializedName("nameFull")
    val nickNameFull:String?,
    //简单拼音
    @SerializedName("nameSimple")
    val nickNameSample: String?,
)
