/*
 * Rx mapping step that pairs the date given at construction with each emitted schedule list,
 * wrapping both in a WorkScheduleWraper without changing either.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Function
import com.calnovan.hio.data.dto.WorkScheduleWraper
import com.calnovan.hio.data.entity.WorkDateData
import com.calnovan.hio.data.entity.WorkScheduleItem

class TimeRequestScheduleFunction(
    private val date: WorkDateData
) : Function<List<WorkScheduleItem>, WorkScheduleWraper> {

    override fun apply(scheduleItems: List<WorkScheduleItem>): WorkScheduleWraper {
        return WorkScheduleWraper(
            date,
            scheduleItems
        )
    }
}
