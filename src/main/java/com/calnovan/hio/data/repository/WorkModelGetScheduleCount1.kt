/*
 * Builds a ScheduleCountWraper from the upcoming-item list inside each ApiResponse; the list is
 * passed as it is, so a null data field reaches the wrapper constructor unchanged.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import com.calnovan.hio.data.dto.ScheduleCountWraper
import com.calnovan.hio.data.entity.QueryUpcomingData
import com.calnovan.hio.data.net.ApiResponse

internal class WorkModelGetScheduleCount1 : Function<ApiResponse<List<QueryUpcomingData>>, ScheduleCountWraper> {
    override fun apply(it: ApiResponse<List<QueryUpcomingData>>): ScheduleCountWraper {
        val wraper = ScheduleCountWraper(it.data)
        return wraper
    }
}
