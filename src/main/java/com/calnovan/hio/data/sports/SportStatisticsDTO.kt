/*
 * Builds a statistics request from a user id, an optional tendId and a view type.
 */
package com.calnovan.hio.data.sports

import com.google.gson.annotations.SerializedName

data class SportStatisticsDTO(
    @SerializedName("uid")
    val uid: String,

    @SerializedName("tendId")
    val tendId: String?,

    @SerializedName("runningViewType")
    val runningViewType: String = TYPE_MONTH
) {
    /**
     * runningViewType is a plain String; these two constants are the values named here, and
     * TYPE_MONTH is its constructor default.
     */
    companion object {
        const val TYPE_WEEK = "week"
        const val TYPE_MONTH = "month"
    }
}
