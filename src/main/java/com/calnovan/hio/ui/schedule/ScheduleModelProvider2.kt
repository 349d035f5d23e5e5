/*
 * Creates a new ScheduleModlel on each call, for SchedulePresenter2's lazy field.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.repository.ScheduleModlel

internal object ScheduleModelProvider2 : () -> ScheduleModlel {

    override fun invoke(): ScheduleModlel = ScheduleModlel()
}
