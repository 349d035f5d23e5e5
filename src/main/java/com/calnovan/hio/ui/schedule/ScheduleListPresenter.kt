/*
 * Drives the schedule list screen's network work. Each method builds a request DTO and calls the
 * shared ScheduleModlel with a callback that reports back to this presenter's view. It then
 * registers the returned subscription through addDisposable.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.dto.CreatePersonIdDTO
import com.calnovan.hio.data.repository.ScheduleModlel
import com.calnovan.hio.data.schedule.ScheduleListDTO
import com.calnovan.hio.data.schedule.ScheduleSharedCalendarDTO
import com.calnovan.hio.data.schedule.ScheduleSharedCalendarItemDTO
import com.calnovan.park.base.ui.BasePresenter

class ScheduleListPresenter : BasePresenter<ScheduleListView>()
        , SchedulePresenter3{
    /**
     * Built by ScheduleModelFactory on first use, then reused for every request from this
     * presenter.
     */
    private val scheduleModlel: ScheduleModlel by lazy(com.calnovan.hio.ui.schedule.ScheduleModelFactory)

    fun loadPersonFilterIds(tendId: String) {
        val subscription = scheduleModlel.getPersonFilterIdList(tendId, PersonFilterIdCallback(this))
        addDisposable(subscription)
    }

    /**
     * Uses the same request as loadScheduleResults, but the result goes to the view's showTasks
     * instead of showSchedules.
     */
    fun loadScheduleList(tendId: String, viewId: String, beginTime: String, endTime: String, createPersonList: List<CreatePersonIdDTO>) {
        val filter3 = ScheduleListDTO(viewId, beginTime, endTime, createPersonList)
        addDisposable(scheduleModlel.getScheduleResults(tendId, filter3, ScheduleTaskListCallback(this)))
    }

    /**
     * Wraps the items in a single DTO. On success the server's message is shown to the user.
     */
    fun shareCalendar(tendId: String, list: List<ScheduleSharedCalendarItemDTO>) {
        var dto = ScheduleSharedCalendarDTO(list)
        val subscription = scheduleModlel.sharedCalendar(tendId, dto, ScheduleSharedCalendarCallback(this))
        addDisposable(subscription)
    }

    /**
     * The outcome goes to showSchedules via ScheduleListCallback.
     */
    fun loadScheduleResults(tendId: String, viewId: String, beginTime: String
                            , endTime: String, createPersonList: List<CreatePersonIdDTO>) {
        val filter5 = ScheduleListDTO(viewId, beginTime, endTime, createPersonList)
        addDisposable(scheduleModlel.getScheduleResults(tendId, filter5, ScheduleListCallback(this)))
    }
}
