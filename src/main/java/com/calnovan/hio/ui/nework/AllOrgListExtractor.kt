package com.calnovan.hio.ui.nework

import io.reactivex.functions.Function as e_2
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.entity.AllOrgQuery

internal object AllOrgListExtractor : e_2<ApiResponse<List<AllOrgQuery>>, List<AllOrgQuery>> {
    override fun apply(it: ApiResponse<List<AllOrgQuery>>): List<AllOrgQuery> {
        // Null data becomes an empty list, so later steps never get null.
        return it.data ?: emptyList()
    }
}
