/*
 * Accepts every work date response without inspecting it, so as a filter it lets all items
 * through.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.WorkDateData
import com.calnovan.hio.data.net.ApiResponse
import io.reactivex.functions.Function

internal object WorkDateValidFilter : Function<ApiResponse<WorkDateData>, Boolean> {
    // Maps any response to true
    override fun apply(response: ApiResponse<WorkDateData>): Boolean {
        return true
    }
}
