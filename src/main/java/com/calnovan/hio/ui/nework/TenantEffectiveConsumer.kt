/*
 * Records the constructor's key as the tenant id in both WorkDataCache and AccountHelper, and
 * caches the response's effective flag.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.CurrentTenantData
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.park.base.utils.AccountHelper
import io.reactivex.functions.Consumer

internal class TenantEffectiveConsumer(private val cacheKey: String) : Consumer<ApiResponse<CurrentTenantData>> {
    override fun accept(response: ApiResponse<CurrentTenantData>) {
        WorkDataCache.getInstance().setTendId(cacheKey)
        // A response without data stores an empty string as the effective state.
        WorkDataCache.getInstance().setEffectiveState(response.data?.isEffective ?: "")
        AccountHelper.updateTendId(cacheKey)
    }
}
