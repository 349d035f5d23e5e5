/*
 * Wraps Gson-parsed monthly attendance values with a link and a user id as a MONTH_ATTENDANCE row.
 * userId is a var, so it can be set after parsing.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class WorkMonthAttendance(
        @SerializedName("values") val values: MonthKPSData? = null,
        @SerializedName("netOfficeUrl") val netOfficeUrl: String? = null,
        @SerializedName("userId") var userId: String? = null
) : WorkItem {
    override fun getItemType() = WorkItem.MONTH_ATTENDANCE
}
