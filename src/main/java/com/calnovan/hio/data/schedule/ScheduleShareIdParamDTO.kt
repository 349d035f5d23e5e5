/*
 * Groups shared-show entries into person, role and department lists for Gson mapping, and any of
 * the lists may be null.
 */
package com.calnovan.hio.data.schedule

import com.google.gson.annotations.SerializedName

data class ScheduleShareIdParamDTO(
    @SerializedName("personList") val personList: List<SharedShowIdDTO>?,
    @SerializedName("roleList") val roleList: List<SharedShowIdDTO>?,
    @SerializedName("departmentList") val departmentList: List<SharedShowIdDTO>?
)
