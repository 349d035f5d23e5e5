/*
 * Stores the data of a monthly attendance response in WorkDataCache, where the work list builder
 * reads it for the attendance card.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.MonthKPSData
import com.calnovan.hio.data.net.ApiResponse
import io.reactivex.functions.Consumer

object MonthKpsConsumer : Consumer<ApiResponse<MonthKPSData>> {
    override fun accept(it: ApiResponse<MonthKPSData>) {
        WorkDataCache.getInstance().attendance = it.data
    }

}
