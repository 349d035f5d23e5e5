/*
 * Consumer that builds a WorkMonthAttendance from each MonthKPSData and writes it to the cache
 * through CacheHelper.putMonthAttendance, producing no return value.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Consumer
import com.calnovan.hio.data.entity.MonthKPSData
import com.calnovan.hio.data.entity.WorkMonthAttendance
import com.calnovan.hio.data.local.CacheHelper

internal class WorkModelFlatWorkDataWithCacheMonthKSPObservable1 : Consumer<MonthKPSData> {
    override fun accept(data: MonthKPSData) {
        CacheHelper.putMonthAttendance(WorkMonthAttendance(data))
    }
}
