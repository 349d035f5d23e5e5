/*
 * Holds the person list of shared calendar entries that Gson fills.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

data class SharedCalendarData(
    @SerializedName("personList")
    val personList: List<SharedCalendarPersonList>
)
