/*
 * Loads the person filter options and the system dictionary for a tenant. Each result goes through
 * its callback to this presenter's view, and each subscription is kept with addDisposable.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.repository.ScheduleModlel
import com.calnovan.hio.data.schedule.Dictionary
import com.calnovan.hio.data.schedule.SchedulePersonFilter
import com.calnovan.park.base.ui.BasePresenter

class SchedulePersonFilterPresenter: BasePresenter<ScheduleDataView>
    (), ScheduleDataPresenter{

    /**
     * The model comes from ScheduleModelProvider.instance and is created on first access.
     */
    private val scheduleModlel: ScheduleModlel by lazy(ScheduleModelProvider.instance)

    fun loadPersonFilter(tendId: String) {
        // The callback is cast to the ResultCallback type that getPersonFilterList expects.
        val subscription = scheduleModlel.getPersonFilterList(tendId, PersonFilterCallback(this) as ResultCallback<List<SchedulePersonFilter>>)
        addDisposable(subscription)
    }

    fun loadSysDictionary(tendId: String) {
        val subscription = scheduleModlel.getSysDictionaryList(tendId, DictionaryCallback(this) as ResultCallback<List<Dictionary>>)
        addDisposable(subscription)
    }
}
