/*
 * Binds the generic Presenter contract to ScheduleView without adding members.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.park.base.ui.Presenter

interface SchedulePresenter : Presenter<ScheduleView>
