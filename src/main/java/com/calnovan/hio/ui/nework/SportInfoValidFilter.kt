/*
 * Returns true without reading the response, so when this is used as a predicate every sport info
 * response passes.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.sports.SportInfoData
import io.reactivex.functions.Function

internal object SportInfoValidFilter : Function<ApiResponse<SportInfoData>, Boolean> {
    // Maps any response to true
    override fun apply(response: ApiResponse<SportInfoData>): Boolean {
        return true
    }
}
