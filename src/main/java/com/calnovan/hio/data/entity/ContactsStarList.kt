package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

// 已选中星标人列表
data class ContactsStarList(
    @SerializedName("fid")
    val fid: String,
    @SerializedName("aliasName")
    val aliasName: String?,
    @SerializedName("imgUrl")
    val imgUrl: String?,
    @SerializedName("sex")
    val sex: Int? = 1,
    @SerializedName("aliasNameFull")
    val aliasNameFull: String?,
    @SerializedName("aliasNameSimple")
    val aliasNameSimple: String?,
    var checkStatus: Int = 1 //1:选中状态 0:未选中状态
)
