/*
 * Extracts the MonthKPSData payload from an ApiResponse and yields null whenever the response's
 * data field is null.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import com.calnovan.hio.data.entity.MonthKPSData
import com.calnovan.hio.data.net.ApiResponse

internal class WorkModelGetMonthKSP1 : Function<ApiResponse<MonthKPSData>, MonthKPSData?> {
    override fun apply(it: ApiResponse<MonthKPSData>): MonthKPSData? {
        return it.data
    }
}
