/*
 * Factory, usable with lazy, that returns a new ScheduleCreatePresenter on each call.
 */
package com.calnovan.hio.ui.schedule

object SchedulePresenterInitializer : Function0<ScheduleCreatePresenter> {

    override fun invoke(): ScheduleCreatePresenter {
        return ScheduleCreatePresenter()
    }

}
