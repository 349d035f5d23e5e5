package com.calnovan.hio.ui.schedule

internal object SchedulePresenterProvider : () -> SchedulePresenter {

    override fun invoke(): SchedulePresenter = SchedulePresenter()
}
