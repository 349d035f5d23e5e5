/*
 * Consumer that hands each ScheduleCountWraper directly to CacheHelper.putScheduleCount, unlike
 * the email and attendance consumers, which wrap their data first.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Consumer
import com.calnovan.hio.data.dto.ScheduleCountWraper
import com.calnovan.hio.data.local.CacheHelper

internal class WorkModelFlatWorkDataWithCacheScheduleCountObservable1 : Consumer<ScheduleCountWraper> {
    override fun accept(wraper: ScheduleCountWraper) {
        CacheHelper.putScheduleCount(wraper)
    }
}
