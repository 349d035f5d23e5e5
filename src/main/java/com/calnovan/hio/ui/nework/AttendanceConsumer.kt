/*
 * Stores the data of each attendance query response in the shared WorkDataCache signInfo,
 * overwriting any earlier value; AttendanceErrorConsumer clears the same field.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.attendance.QueryAttendanceData
import com.calnovan.hio.data.net.ApiResponse
import io.reactivex.functions.Consumer

internal object AttendanceConsumer : Consumer<ApiResponse<QueryAttendanceData>> {
    override fun accept(it: ApiResponse<QueryAttendanceData>) {
        val helper = WorkDataCache.getInstance()
        helper.signInfo = it.data
    }
}
