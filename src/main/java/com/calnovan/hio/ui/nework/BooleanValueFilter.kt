/*
 * Reduces an ApiResponse<Boolean> to a plain Boolean, with apply delegating to isBooleanTrue.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function
import com.calnovan.hio.data.net.ApiResponse

internal object BooleanValueFilter : Function<ApiResponse<Boolean>, Boolean> {
    override fun apply(it: ApiResponse<Boolean>): Boolean {
        return isBooleanTrue(it)
    }

    fun isBooleanTrue(it: ApiResponse<Boolean>): Boolean {
        // A null data field counts as false.
        return it.data ?: false
    }
}
