/*
 * Holds one user's running summary for a single runDate, as the server returns it. Gson maps each
 * field from its SerializedName key. The steps, kilometre, praise, openRunning, reachStandard and
 * rankingTop values are all plain Ints.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

data class SportOpenOrHideData(
    @SerializedName("uid")
    val uid: String,
    @SerializedName("enterpriseId")
    val enterpriseId: String,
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
    @SerializedName("rankingTop")
    val rankingTop: Int,
    @SerializedName("runDate")
    val runDate: String
)
