package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function as e_2
import com.calnovan.hio.data.net.ApiResponse

internal object BooleanValueFilter : e_2<ApiResponse<Boolean>, Boolean> {
    override fun apply(it: ApiResponse<Boolean>): Boolean {
        return isBooleanTrue(it)
    }

    /**
     * A null data field counts as false, so the stream drops it.
     */
    fun isBooleanTrue(it: ApiResponse<Boolean>): Boolean {
        return it.data ?: false
    }
}
