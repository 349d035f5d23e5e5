/*
 * Presenter for the create-schedule screen. Each load or create method calls a lazily built model
 * and passes a callback that holds this presenter, so results reach the screen through
 * presenter.view and are dropped when no view is attached. The user-name and create requests are
 * registered with addDisposable; the selected-user request is not.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.repository.OrgModel
import com.calnovan.hio.data.repository.ScheduleModlel
import com.calnovan.hio.data.schedule.ScheduleParamsDTO
import com.calnovan.hio.data.schedule.ScheduleShareIdParamDTO
import com.calnovan.hio.data.schedule.SharedShowIdDTO
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.base.utils.AccountHelper

class ScheduleCreatePresenter : BasePresenter<ScheduleView>(), SchedulePresenter {

    /**
     * Both models are built on first use through the initializer objects.
     */
    private val orgModel: OrgModel by lazy(OrgModelInitializer)
    private val scheduleModlel: ScheduleModlel by lazy(ScheduleModelInitializer)

    fun loadScheduleUserNames(uid: List<String>) {
        addDisposable(scheduleModlel.getScheduleUserName(uid, ScheduleUserNameCallback(this)))
    }

    fun loadSelectedUsers() {
        orgModel.getSelectedUserList(2, 3, 1, SelectedUsersCallback(this))
    }

    /**
     * Wraps the three share lists, any of which may be null, into one share DTO, nests it in the
     * schedule DTO and sends it for the current tenant.
     */
    fun createSchedule(scheduleTitle: String, beginTime: String, endTime: String,
                       scheduleType: Int, isRepeat: String,
                       repetitionFrequency: String, endFrequency: String,
                       sharedPersons: MutableList<SharedShowIdDTO>?, selectedShared: MutableList<SharedShowIdDTO>?, previousShared: MutableList<SharedShowIdDTO>?,
                       address: String?, content: String?, endFrequencyTime: String, endFrequencyNum: Int) {
        val scheduleShare = ScheduleShareIdParamDTO(sharedPersons, selectedShared, previousShared)
        val shareDetail = ScheduleParamsDTO(scheduleTitle, beginTime, endTime, scheduleType,
                isRepeat, repetitionFrequency, endFrequency, scheduleShare, address, content, endFrequencyTime, endFrequencyNum)
        addDisposable(scheduleModlel.createSchedule(AccountHelper.getTenantId(),
                shareDetail, CreateScheduleCallback(this)))
    }
}
