/*
 * Unwraps the data of a schedule response and has the repository turn it into schedule items,
 * synchronously within a map rather than through a new Observable.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.WorkScheduleItem
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.schedule.ScheduleList
import io.reactivex.functions.Function

internal class ScheduleItemsMapper(private val repository: WorkCompanyRepository) : Function<ApiResponse<ScheduleList>, List<WorkScheduleItem>> {
    override fun apply(it: ApiResponse<ScheduleList>): List<WorkScheduleItem> {
        return repository.toScheduleItems(it.data)
    }
}
