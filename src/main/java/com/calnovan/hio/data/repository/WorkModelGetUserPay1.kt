/*
 * Unwraps an ApiResponse to its MonthUserPayData payload and gives null when the response holds no
 * data object.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import com.calnovan.hio.data.entity.MonthUserPayData
import com.calnovan.hio.data.net.ApiResponse

internal class WorkModelGetUserPay1 : Function<ApiResponse<MonthUserPayData>, MonthUserPayData?> {
    override fun apply(it: ApiResponse<MonthUserPayData>): MonthUserPayData? {
        return it.data
    }
}
