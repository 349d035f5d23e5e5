/*
 * Converts each MonthKPSData into a new WorkMonthAttendance, the type the attendance cache
 * consumer saves, and returns it as Any.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import com.calnovan.hio.data.entity.MonthKPSData
import com.calnovan.hio.data.entity.WorkMonthAttendance

internal class WorkModelFlatWorkDataWithCacheMonthKSPObservable2 : Function<MonthKPSData, Any> {
    override fun apply(it: MonthKPSData): Any {
        return WorkMonthAttendance(it)
    }
}
