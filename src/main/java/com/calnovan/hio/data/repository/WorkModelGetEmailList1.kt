/*
 * Unwraps an ApiResponse to its QueryEmailData payload and returns null when the response carries
 * no data.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import com.calnovan.hio.data.entity.QueryEmailData
import com.calnovan.hio.data.net.ApiResponse

internal class WorkModelGetEmailList1 : Function<ApiResponse<QueryEmailData>, QueryEmailData?> {
    override fun apply(it: ApiResponse<QueryEmailData>): QueryEmailData? {
        return it.data
    }
}
