/*
 * Gson-mapped profile model: name, position and avatar URL are required, the comment, praise and
 * received-praise text/URL pairs are optional, and two counts sit beside optional nested order and
 * assistant sections.
 */
package com.calnovan.park.xinzhou.data.local

import com.google.gson.annotations.SerializedName

/**
 * With some parameters lacking defaults there is no no-arg constructor, so Gson skips these
 * defaults and missing JSON keys leave fields null.
 */
data class MainMineData(
    @SerializedName("name") val name: String,
    @SerializedName("position") val position: String,
    @SerializedName("avatarUrl") val avatarUrl: String,
    @SerializedName("commentText") val commentText: String? = null,
    @SerializedName("commentUrl") val commentUrl: String? = null,
    @SerializedName("praiseText") val praiseText: String? = null,
    @SerializedName("praiseUrl") val praiseUrl: String? = null,
    @SerializedName("receivePraiseText") val receivePraiseText: String? = null,
    @SerializedName("receivePraiseUrl") val receivePraiseUrl: String? = null,
    @SerializedName("invoiceCount") val invoiceCount: Int,
    @SerializedName("enterpriseCount") val enterpriseCount: Int,
    @SerializedName("myOrder") val myOrder: MainMineMyOrderData? = null,
    @SerializedName("myAssistant") val myAssistant: MainMineMyAssistantData? = null


)
