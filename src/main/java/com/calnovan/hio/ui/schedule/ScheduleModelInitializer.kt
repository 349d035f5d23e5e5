/*
 * Factory for lazy that builds a new ScheduleModlel each time it is invoked.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.repository.ScheduleModlel

object ScheduleModelInitializer : Function0<ScheduleModlel> {

    override fun invoke(): ScheduleModlel {
        return ScheduleModlel()
    }

}
