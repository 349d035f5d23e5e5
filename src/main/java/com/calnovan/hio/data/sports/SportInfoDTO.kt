/*
 * Holds a step count with a run date and a client date, each mapped to JSON by Gson.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

data class SportInfoDTO(
        //步数
        @SerializedName("steps")
        val steps: Int,
        //日期
        @SerializedName("runDate")
        val runDate: String,

        @SerializedName("clientDate")
        val clientDate: String
)
