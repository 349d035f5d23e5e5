/*
 * Holds one user's sport record for a date as Gson maps it from JSON. It carries ids, steps,
 * distance, likes, ranking, two Int flags, and profile fields such as name, avatar and gender.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

/**
 * openRunning and reachStandard are plain Ints, so callers compare numbers rather than Booleans.
 * Only headPortrait, orgName and runningCover are nullable. Gson fills fields by reflection
 * without checking Kotlin nullability, so a missing key can still leave null in a non-null String.
 */
data class SportDetailInfoData(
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

        //排行
        @SerializedName("runRanking")
        val runRanking: Int,

        //是否开启跑步
        @SerializedName("openRunning")
        val openRunning: Int,

        //是否达标
        @SerializedName("reachStandard")
        val reachStandard: Int,

        //时间
        @SerializedName("runDate")
        val runDate: String,

        //排行top
        @SerializedName("rankingTop")
        val rankingTop: Int,

        //用户名
        @SerializedName("userName")
        val userName: String,

        //头像
        @SerializedName("headPortrait")
        val headPortrait: String?,

        //企业名
        @SerializedName("orgName")
        val orgName: String?,

        //性别
        @SerializedName("gender")
        val gender: Int,

        //跑步封面图
        @SerializedName("runningCover")
        val runningCover: String?
)
