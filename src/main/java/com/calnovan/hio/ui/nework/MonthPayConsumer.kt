/*
 * Stores the data of a monthly payroll response in WorkDataCache, which the work list builder
 * passes into the payroll card.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.MonthUserPayData
import com.calnovan.hio.data.net.ApiResponse
import io.reactivex.functions.Consumer

object MonthPayConsumer : Consumer<ApiResponse<MonthUserPayData>> {
    override fun accept(it: ApiResponse<MonthUserPayData>) {
        WorkDataCache.getInstance().monthPayroll = it.data
    }

}
