/*
 * Holds a step count, two dates and an optional team id, each mapped to its JSON key by Gson.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

/**
 * Only runDate and tendId are nullable; steps and clientDate are declared non-null.
 */
data class SportDetailInfoDTO(
        //步数
        @SerializedName("steps")
        val steps: Int,

        //日期
        @SerializedName("runDate")
        val runDate: String?,

        @SerializedName("clientDate")
        val clientDate: String,

        //团队id
        @SerializedName("tendId")
        val tendId: String?
)
