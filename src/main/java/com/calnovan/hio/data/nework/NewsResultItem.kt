package com.calnovan.hio.data.nework

import com.google.gson.annotations.SerializedName

//新闻列表
data class NewsResultItem(
    @SerializedName(value = "sid")
    val sid:String,
    @SerializedName(value = "typeId")
    val typeId:String,
    @SerializedName(value = "newsTypeName")
    val newsTypeName:String?,
    @SerializedName(value = "picUrl")
    val picUrl:String?,
    @SerializedName(value = "title")
    val title:String?,
    @SerializedName(value = "headline")
    val headline:String?,
    @SerializedName(value = "newsTop")
    val newsTop:Int,
    @SerializedName(value = "publishDate")
    val publishDate:String?,
    @SerializedName(value = "newsMobileUrl")
    val newsMobileUrl:String?,
    @SerializedName(value = "createDate")
    val createDate:String?
)
