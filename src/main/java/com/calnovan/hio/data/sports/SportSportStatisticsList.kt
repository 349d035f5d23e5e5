/*
 * Describes one runningList entry, with the ranking entry's keys minus praiseState, userName,
 * gender, orgName, headPortrait and runningCover.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null, and counts arrive as Int, so runKilometre holds whole numbers only.
 */
data class SportSportStatisticsList(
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

    @SerializedName("openRunning")
    val openRunning: Int,

    @SerializedName("reachStandard")
    val reachStandard: Int,

    @SerializedName("runDate")
    val runDate: String
)
