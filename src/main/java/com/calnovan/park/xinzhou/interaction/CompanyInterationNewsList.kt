package com.calnovan.park.xinzhou.interaction

import com.google.gson.annotations.SerializedName

/**
 * 企业互动页面新闻数据实体
 */
data class CompanyInterationNewsList(
        @SerializedName("imageUrl")
        var imageUrl: String?,
        @SerializedName("isTop")
        var isTop: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("description")
        var description: String?,
        @SerializedName("typeName")
        var typeName: String?,
        @SerializedName("likeNumber")
        var readNumber: Int,
        @SerializedName("commentNumber")
        var commentNumber: Int,
        @SerializedName("time")
        var time: String?,
        @SerializedName("webUrl")
        var webUrl: String?
)
