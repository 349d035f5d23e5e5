/*
 * Consumer that saves each WorkScheduleWraper as it is through CacheHelper.putWorkScheduleWraper,
 * with no wrapping or filtering step.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Consumer
import com.calnovan.hio.data.dto.WorkScheduleWraper
import com.calnovan.hio.data.local.CacheHelper

internal class WorkModelFlatWorkDataWithCacheWorkTimeObservable2 : Consumer<WorkScheduleWraper> {
    override fun accept(wraper: WorkScheduleWraper) {
        CacheHelper.putWorkScheduleWraper(wraper)
    }
}
