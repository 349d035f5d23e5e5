/*
 * Holds one shared person's JSON fields for a filter list, with a selection flag.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists; isSelect is a var, starting
 * false, so it can be toggled in place.
 */
data class SchedulePersonFilter(
    @SerializedName("sharedShowId") val sharedShowId: String? = null,
    @SerializedName("sharedShowName") val sharedShowName: String? = null,
    @SerializedName("resourceImgUrl") val resourceImgUrl: String? = null,
    @SerializedName("isSelect") var isSelect: Boolean = false,
    @SerializedName("gender") val gender: Int? = null,
)
