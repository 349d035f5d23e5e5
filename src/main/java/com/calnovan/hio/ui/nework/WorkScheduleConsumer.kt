/*
 * Stores each emitted schedule item list in WorkDataCache, replacing the earlier one;
 * EmptyScheduleErrorConsumer resets it on error.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.data.entity.WorkScheduleItem
import io.reactivex.functions.Consumer

internal object WorkScheduleConsumer : Consumer<List<WorkScheduleItem>> {
    override fun accept(it: List<WorkScheduleItem>) {
        val helper = WorkDataCache.getInstance()
        helper.schedule = it
    }
}
