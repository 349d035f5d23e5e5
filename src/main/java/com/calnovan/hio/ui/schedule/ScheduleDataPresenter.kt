/*
 * Presenter contract bound to ScheduleDataView, adding no methods of its own.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.park.base.ui.Presenter

interface ScheduleDataPresenter : Presenter<ScheduleDataView>
