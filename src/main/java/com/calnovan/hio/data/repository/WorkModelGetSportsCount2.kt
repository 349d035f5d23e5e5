/*
 * Flat-map step that turns each SportInfoDTO into a network request: on every call it creates a
 * SportApi service from ApiClient.instance and returns the queryIndex Observable for that request.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import io.reactivex.Observable
import com.calnovan.hio.api.SportApi
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.sports.SportInfoDTO
import com.calnovan.hio.data.sports.SportInfoData

internal class WorkModelGetSportsCount2 : Function<SportInfoDTO, Observable<ApiResponse<SportInfoData>>> {
    override fun apply(it: SportInfoDTO): Observable<ApiResponse<SportInfoData>>  {
        return ApiClient.instance.create(SportApi::class.java).queryIndex(it)
    }
}
