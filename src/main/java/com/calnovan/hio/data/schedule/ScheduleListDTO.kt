/*
 * Gson maps these JSON keys for a schedule list: a view id, an optional begin and end time, and an
 * optional list of creator ids.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName
import com.calnovan.hio.data.dto.CreatePersonIdDTO

data class ScheduleListDTO(
    @SerializedName("viewId") val viewId: String,
    @SerializedName("beginTime") val beginTime: String?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("createPersonList") val createPersonList: List<CreatePersonIdDTO>?
) {
    /**
     * Day, week and month are kept as the string codes "0", "1" and "2", not Ints.
     */
    companion object {
        const val day = "0"
        const val week = "1"
        const val month = "2"
    }
}
