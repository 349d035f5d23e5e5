/*
 * View contract for the schedule detail screen. The save and delete callbacks report their results
 * through showSaveSuccess, showDeleteSuccess and showError.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.schedule.ScheduleDetailData
import com.calnovan.park.base.ui.BaseView

interface ScheduleDetailView : BaseView {

    fun showScheduleDetail(scheduleList: ScheduleDetailData)

    fun showSaveSuccess(msg: String)

    fun showNames(names: List<String>)

    fun showDetailText(detailText: StringBuffer)

    fun showDeleteSuccess(msg: String)

    fun showError(msg: String)
}
