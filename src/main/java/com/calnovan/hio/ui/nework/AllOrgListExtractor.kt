/*
 * Unwraps an ApiResponse into its AllOrgQuery list so an RxJava map step can pass on the bare
 * list.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.entity.AllOrgQuery

internal object AllOrgListExtractor : Function<ApiResponse<List<AllOrgQuery>>, List<AllOrgQuery>> {
    override fun apply(it: ApiResponse<List<AllOrgQuery>>): List<AllOrgQuery> {
        // Null data becomes an empty list, so later steps never receive null.
        return it.data ?: emptyList()
    }
}
