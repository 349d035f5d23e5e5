/*
 * Gson-mapped reply with an unread count and a nullable briefs list.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class QueryEmailData(
    @SerializedName("unreadCount")
    val unreadCount: Int,
    @SerializedName("briefs")
    val briefs: List<EmailInfo>?
)
