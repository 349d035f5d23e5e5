/*
 * Maps every schedule item list to true, even an empty one, without inspecting it.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.WorkScheduleItem
import io.reactivex.functions.Function

internal object WorkScheduleFilter : Function<List<WorkScheduleItem>, Boolean> {
    override fun apply(t: List<WorkScheduleItem>): Boolean {
        return true
    }
}
