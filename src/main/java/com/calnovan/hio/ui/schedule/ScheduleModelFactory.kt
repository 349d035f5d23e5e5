/*
 * Creates a new ScheduleModlel on each call; used as a lazy initializer.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.repository.ScheduleModlel

internal object ScheduleModelFactory : () -> ScheduleModlel {

    override fun invoke(): ScheduleModlel = ScheduleModlel()
}
