/*
 * Maps an email ApiResponse to a Boolean through testEmail.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.entity.QueryEmailData

internal object EmailResultFilter : Function<ApiResponse<QueryEmailData>, Boolean> {
    override fun apply(it: ApiResponse<QueryEmailData>): Boolean {
        return testEmail(it)
    }

    fun testEmail(it: ApiResponse<QueryEmailData>): Boolean {
        // The response is not inspected, so every input yields true, including one with null data.
        return true
    }
}
