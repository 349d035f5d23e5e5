/*
 * Maps a step record keyed by uid, enterpriseId and runDate to and from JSON through Gson.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

/**
 * Has the same fields as SportSportStatisticsList except runRanking and runKilometre.
 */
data class SportSaveDataData(
    @SerializedName("uid")
    val uid: String,

    @SerializedName("enterpriseId")
    val enterpriseId: String,

    @SerializedName("runSteps")
    val runSteps: Int,

    @SerializedName("praiseCount")
    val praiseCount: Int,

    @SerializedName("openRunning")
    val openRunning: Int,

    @SerializedName("reachStandard")
    val reachStandard: Int,

    @SerializedName("runDate")
    val runDate: String
)
