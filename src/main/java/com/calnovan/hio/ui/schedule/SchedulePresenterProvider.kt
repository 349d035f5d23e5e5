/*
 * Creates a new ScheduleListPresenter each time it is invoked.
 */
package com.calnovan.hio.ui.schedule

internal object SchedulePresenterProvider : () -> ScheduleListPresenter {

    override fun invoke(): ScheduleListPresenter = ScheduleListPresenter()
}
