/*
 * Identity mapper that returns each ScheduleCountWraper unchanged and only widens its static type
 * to Any.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import com.calnovan.hio.data.dto.ScheduleCountWraper

internal class WorkModelFlatWorkDataWithCacheScheduleCountObservable2 : Function<ScheduleCountWraper, Any> {
    override fun apply(it: ScheduleCountWraper): Any {
        return it
    }
}
