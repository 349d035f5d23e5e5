/*
 * Function object that builds a new SchedulePresenter2 on each call, shared through one provider
 * instance.
 */
package com.calnovan.hio.ui.schedule

internal class ScheduleDetailPresenterProvider : () -> SchedulePresenter2 {
    override fun invoke() = SchedulePresenter2()

    companion object {
        val instance = ScheduleDetailPresenterProvider()
    }
}
