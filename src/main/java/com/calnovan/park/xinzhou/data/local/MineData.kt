/*
 * Holds the profile-page data that Gson parses: display strings, link URLs and per-category order
 * counts. Each category pairs a nullable URL with an Int count under matching JSON keys, such as
 * myOrderUrl and myOrderCount.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without calling its constructor, so a missing JSON key leaves a String
 * field null and an Int count at 0.
 */
data class MineData(
    //用户昵称
    @SerializedName("name") val name: String?,
    //用户头像
    @SerializedName("avatarUrl") val avatarUrl: String?,
    //用户职位以及认证状态
    @SerializedName("position") val position: String?,
    @SerializedName("commentText") val commentText: String?,
    @SerializedName("commentUrl") val commentUrl: String?,
    @SerializedName("praiseText") val praiseText: String?,
    @SerializedName("praiseUrl") val praiseUrl: String?,
    @SerializedName("receivePraiseText") val receivePraiseText: String?,
    @SerializedName("receivePraiseUrl") val receivePraiseUrl: String?,
    @SerializedName("myOrderUrl") val myOrderUrl: String?,
    @SerializedName("myOrderCount") val myOrderCount: Int,
    @SerializedName("obligationUrl") val obligationUrl: String?,
    @SerializedName("obligationCount") val obligationCount: Int,
    @SerializedName("receiptUrl") val receiptUrl: String?,
    @SerializedName("receiptCount") val receiptCount: Int,
    @SerializedName("evaluatedUrl") val evaluatedUrl: String?,
    @SerializedName("evaluatedCount") val evaluatedCount: Int,
    @SerializedName("serviceUrl") val serviceUrl: String?,
    @SerializedName("serviceCount") val serviceCount: Int

)
