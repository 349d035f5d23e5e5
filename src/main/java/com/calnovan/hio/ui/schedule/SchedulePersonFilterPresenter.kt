package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.repository.ScheduleModlel
import com.calnovan.park.base.ui.BasePresenter

class SchedulePersonFilterPresenter: BasePresenter<ScheduleDataView>
    (), ScheduleDataPresenter{

    private val scheduleModlel: ScheduleModlel by lazy(ScheduleModelProvider)

    fun loadPersonFilter(tendId: String) {
        val subscription = scheduleModlel.getPersonFilterList(tendId, PersonFilterCallback(this))
        addDisposable(subscription)
    }

    fun loadSysDictionary(tendId: String) {
        val subscription = scheduleModlel.getSysDictionaryList(tendId, DictionaryCallback(this))
        addDisposable(subscription)
    }
}
