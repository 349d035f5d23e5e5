/*
 * Stores each successful response's data in the shared WorkDataCache, under the CRM type and time
 * this consumer was built with.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.nework.CrmCountResult
import io.reactivex.functions.Consumer

internal class CrmCountConsumer(
  private val crmType: Int,
  private val time: String
) : Consumer<ApiResponse<CrmCountResult>> {
  override fun accept(it: ApiResponse<CrmCountResult>) {
    WorkDataCache.getInstance().setCrmCount(
        crmType, time,
        it.data
    )
  }
}
