/*
 * Unwraps the QueryAppData list from a response and substitutes a new empty ArrayList when data is
 * null, so callers always get a non-null list.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import com.calnovan.hio.data.entity.QueryAppData
import com.calnovan.hio.data.net.ApiResponse

internal class WorkModelGetSimpleWorkApp1 : Function<ApiResponse<List<QueryAppData>>, List<QueryAppData>> {
    override fun apply(it: ApiResponse<List<QueryAppData>>): List<QueryAppData> {
        var listItem = it.data
            ?: arrayListOf()
        return listItem
    }
}
