/*
 * Holds one entry of a step ranking as Gson reads it from JSON, with each property bound to its
 * JSON key by SerializedName.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

/**
 * Only headPortrait and runningCover are declared nullable, so callers must check those two before
 * use; the other fields are typed non-null.
 */
data class SportRankResultList(
    @SerializedName("uid")
    val uid: String,

    @SerializedName("enterpriseId")
    val enterpriseId: String,

    @SerializedName("runRanking")
    val runRanking: Int,

    @SerializedName("runSteps")
    val runSteps: Int,

    @SerializedName("runKilometre")
    val runKilometre: Int,

    @SerializedName("praiseCount")
    val praiseCount: Int,

    @SerializedName("praiseState")
    val praiseState: Int,

    @SerializedName("openRunning")
    val openRunning: Int,

    @SerializedName("reachStandard")
    val reachStandard: Int,

    @SerializedName("runDate")
    val runDate: String,

    @SerializedName("userName")
    val userName: String,

    @SerializedName("gender")
    val gender: Int,

    @SerializedName("orgName")
    val orgName: String,

    @SerializedName("headPortrait")
    val headPortrait: String?,

    @SerializedName("runningCover")
    val runningCover: String?
)
