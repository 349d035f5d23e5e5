/*
 * Holds a user's profile as Gson reads it from JSON. Some keys are renamed on the Kotlin side: sex
 * becomes gender, resourceImgUrl becomes avatarUrl and sid becomes mId. It implements
 * java.io.Serializable for Java serialization.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. A key missing
 * from the JSON keeps its default: null for most fields, an empty string for mId, and 0 for
 * starFlag, sharePhone and ftoMeSharePhone.
 */
data class MyInfoData(
    @SerializedName("name") var name: String? = null,
    @SerializedName("nameFull") var nameFull: String? = null,
    @SerializedName("nameSimple") var nameSimple: String? = null,
    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("tendId") var tendId: String? = null,
    @SerializedName("sex") var gender: Int? = null,
    @SerializedName("birthday") var birthday: String? = null,
    @SerializedName("resourceImgUrl") var avatarUrl: String? = null,
    @SerializedName("signature") var signature: String? = null,
    @SerializedName("sid") var mId: String = "",
    @SerializedName("tendInfoList") val tendInfoList: List<MyCompanyInfo>? = null,
    @SerializedName("aliasName") var aliasName: String? = null,
    @SerializedName("isFriend") val isFriend: Int? = null,
    @SerializedName("pinyinFull") var pinyinFull: String? = null,
    @SerializedName("loginName") var loginName: String? = null,
    @SerializedName("starFlag") var starFlag: Int? = 0,
    @SerializedName("sharePhone") var sharePhone: Int? = 0,
    @SerializedName("ftoMeSharePhone") val ftoMeSharePhone: Int? = 0,
    @SerializedName("aliasNameFull") var aliasNameFull: String? = null,
    @SerializedName("aliasNameSimple") var aliasNameSimple: String? = null,
    @SerializedName("profession") var profession: String? = null,
    @SerializedName("address") var address: String? = null,

    ) : Serializable
