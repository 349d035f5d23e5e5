/*
 * Holds one praise record from the server. Gson fills each field from the JSON key named in its
 * SerializedName. praiseTime is a Long, and the praising user's name, organisation name and head
 * URL are nullable.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

data class SportMinePraiseList(
    @SerializedName("praiseUid")
    val praiseUid: String,
    @SerializedName("enterpriseId")
    val enterpriseId: String,
    @SerializedName("bePraisedUid")
    val bePraisedUid: String,
    @SerializedName("praiseTime")
    val praiseTime: Long,
    @SerializedName("runDate")
    val runDate: String,
    @SerializedName("praiseUserName")
    val praiseUserName: String?,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("praiseUserOrgName")
    val praiseUserOrgName: String?,
    @SerializedName("praiseUserHeadUrl")
    val praiseUserHeadUrl: String?
)
