/*
 * Maps every attendance response to true without inspecting it, so each response yields exactly
 * one true downstream.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.attendance.QueryAttendanceData
import com.calnovan.hio.data.net.ApiResponse
import io.reactivex.functions.Function

internal object AttendanceFilter : Function<ApiResponse<QueryAttendanceData>, Boolean> {
    override fun apply(it: ApiResponse<QueryAttendanceData>): Boolean {
        return true
    }
}
