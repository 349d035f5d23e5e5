/*
 * Consumer that caches the organisation list from each response through
 * CacheHelper.saveAllOrgQuery, substituting an empty list when data is null, so the cache call
 * always receives a non-null list.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Consumer
import com.calnovan.hio.data.entity.AllOrgQuery
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.data.net.ApiResponse

internal class WorkModelGetCompanyList1 : Consumer<ApiResponse<List<AllOrgQuery>>> {

    override fun accept(it: ApiResponse<List<AllOrgQuery>>) {
        CacheHelper.saveAllOrgQuery(it.data ?: emptyList())
    }
}
