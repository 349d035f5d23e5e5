/*
 * Function object that creates a new ScheduleModlel on each call, shared through one provider
 * instance.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.repository.ScheduleModlel

internal class ScheduleModelProvider : () -> ScheduleModlel {
    override fun invoke() = ScheduleModlel()

    companion object {
        val instance = ScheduleModelProvider()
    }
}
