/*
 * Maps a person's profile fields from JSON, renaming sex to gender and sid to mId.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

/**
 * name, mobile, mId and isFriend are declared non-null; the rest may be null.
 */
data class QRFriendData(
    @SerializedName("sex")
    val gender: Int?,

    @SerializedName("resourceImgUrl")
    val resourceImgUrl: String?,

    @SerializedName("isFriend")
    val isFriend: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("nameFull")
    val nameFull: String?,

    @SerializedName("nameSimple")
    val nameSimple: String?,

    @SerializedName("mobile")
    val mobile: String,

    @SerializedName("sid")
    val mId: String
)
