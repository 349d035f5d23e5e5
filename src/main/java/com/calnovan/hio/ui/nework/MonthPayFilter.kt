/*
 * Maps every monthly pay response to true unconditionally, so each response becomes one true
 * downstream.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.MonthUserPayData
import com.calnovan.hio.data.net.ApiResponse
import io.reactivex.functions.Function

internal object MonthPayFilter : Function<ApiResponse<MonthUserPayData>, Boolean> {
    override fun apply(it: ApiResponse<MonthUserPayData>): Boolean {
        return true
    }
}
