/*
 * Ties the generic Presenter contract to ScheduleListView without adding members.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.park.base.ui.Presenter

interface SchedulePresenter3 : Presenter<ScheduleListView>
