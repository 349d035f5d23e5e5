/*
 * Holds a user's sport summary for a date as Gson maps it: ids, steps, distance, likes, ranking
 * and two Int flags.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

/**
 * Uses the same JSON keys as SportDetailInfoData but without its profile fields. Gson skips
 * unknown keys, so JSON that carries those extra fields still parses here.
 */
data class SportInfoData(
        //活动的用户的id
        @SerializedName("uid")
        val uid: String,

        //所属企业
        @SerializedName("enterpriseId")
        val enterpriseId: String,

        //步数
        @SerializedName("runSteps")
        val runSteps: Int,

        //公里
        @SerializedName("runKilometre")
        val runKilometre: Int,

        //点赞次数
        @SerializedName("praiseCount")
        val praiseCount: Int,

        //是否开启跑步
        @SerializedName("openRunning")
        val openRunning: Int,

        //是否达标
        @SerializedName("reachStandard")
        val reachStandard: Int,

        //排行top
        @SerializedName("rankingTop")
        val rankingTop: Int,

        //日期
        @SerializedName("runDate")
        val runDate: String,

        //排行
        @SerializedName("runRanking")
        val runRanking: Int
)
