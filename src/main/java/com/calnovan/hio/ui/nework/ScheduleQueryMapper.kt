/*
 * Turns each schedule query DTO into a network request: every apply builds a ScheduleApi service
 * from ApiClient and calls queryScheduleList with the user id fixed at construction and the DTO,
 * returning the response Observable.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.api.ScheduleApi
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.schedule.ScheduleList
import com.calnovan.hio.data.schedule.ScheduleListDTO
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ScheduleQueryMapper(private val userId: String) : Function<ScheduleListDTO, Observable<ApiResponse<ScheduleList>>> {
    override fun apply(it: ScheduleListDTO): Observable<ApiResponse<ScheduleList>> {
        return ApiClient.getInstance().create(ScheduleApi::class.java)
                .queryScheduleList(userId, it)
    }
}
