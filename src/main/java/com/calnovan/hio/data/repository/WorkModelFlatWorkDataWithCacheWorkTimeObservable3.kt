/*
 * Identity mapper that returns each WorkScheduleWraper unchanged, widening only its static type to
 * Any.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import com.calnovan.hio.data.dto.WorkScheduleWraper

internal class WorkModelFlatWorkDataWithCacheWorkTimeObservable3 : Function<WorkScheduleWraper, Any> {
    override fun apply(it: WorkScheduleWraper): Any {
        return it
    }
}
