/*
 * Maps each ScheduleListDTO to the observable that ScheduleApi.queryScheduleList returns for the
 * tendId given at construction; the API service comes from ApiClient.instance on every call.
 */
package com.calnovan.hio.data.repository

import io.reactivex.Observable
import io.reactivex.functions.Function
import com.calnovan.hio.api.ScheduleApi
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.schedule.ScheduleList
import com.calnovan.hio.data.schedule.ScheduleListDTO

class WorkScheduleQueryFunction(val tendId: String) :
    Function<ScheduleListDTO, Observable<ApiResponse<ScheduleList>>> {

    override fun apply(it: ScheduleListDTO): Observable<ApiResponse<ScheduleList>> {
        return ApiClient.instance.create(ScheduleApi::class.java).queryScheduleList(tendId, it)
    }
}
