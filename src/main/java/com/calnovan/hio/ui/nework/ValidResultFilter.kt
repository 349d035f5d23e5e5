/*
 * Predicate for monthly attendance responses that returns true for every response, so nothing is
 * filtered out.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.MonthKPSData
import com.calnovan.hio.data.net.ApiResponse
import io.reactivex.functions.Function

object ValidResultFilter : Function<ApiResponse<MonthKPSData>, Boolean> {
    override fun apply(t: ApiResponse<MonthKPSData>): Boolean {
        return true
    }
}
