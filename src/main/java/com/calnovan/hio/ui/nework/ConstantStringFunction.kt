/*
 * Maps any tenant API response to the fixed string given at construction, ignoring the response's
 * contents entirely.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.CurrentTenantData
import com.calnovan.hio.data.net.ApiResponse
import io.reactivex.functions.Function

internal class ConstantStringFunction(private val value:String):Function<ApiResponse<CurrentTenantData>,String> {
    override fun apply(t: ApiResponse<CurrentTenantData>): String = value
}
