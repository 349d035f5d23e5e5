/*
 * Backs the schedule detail screen. It loads a schedule's detail, the user names and the selected
 * users, then saves edits or deletes. Each network call reports back through a callback to this
 * presenter's view.
 */
package com.calnovan.hio.ui.schedule

import com.calnovan.hio.data.repository.OrgModel
import com.calnovan.hio.data.repository.ScheduleModlel
import com.calnovan.hio.data.schedule.ScheduleDeleteDetailDTO
import com.calnovan.hio.data.schedule.ScheduleEditSaveDTO
import com.calnovan.hio.data.schedule.ScheduleIdDTO
import com.calnovan.hio.data.schedule.ScheduleShareIdParamDTO
import com.calnovan.hio.data.schedule.SharedShowIdDTO
import com.calnovan.park.base.ui.BasePresenter

class SchedulePresenter2 : BasePresenter<ScheduleDetailView>()
        , ScheduleDetailPresenter {
    /**
     * Both models are created lazily on first use, through their single-purpose providers.
     */
    private val orgModel: OrgModel by lazy(OrgModelProvider)

    private val scheduleModlel: ScheduleModlel by lazy (com.calnovan.hio.ui.schedule.ScheduleModelProvider2)

    /**
     * The names come back as one StringBuffer, which is handed to showDetailText.
     */
    fun loadUserNames(uid: List<String>) {
        val subscription2 = scheduleModlel.getScheduleUserName(uid, ScheduleUserNameCallback2(this))
        addDisposable(subscription2)
    }

    /**
     * The tenant id is both the request's first argument and a field of the DTO.
     */
    fun loadScheduleDetail(scheduleId: String, beginTime: String, endTime: String, tenantId: String) {
        val dto = ScheduleIdDTO(scheduleId, beginTime, endTime, tenantId)
        val subscription = scheduleModlel.getScheduleDetialList(tenantId, dto, ScheduleDetailCallback(this))
        addDisposable(subscription)
    }

    /**
     * The fixed numeric arguments go to OrgModel unchanged. The call's return value is not kept.
     */
    fun loadSelectedUsers() {
        orgModel.getSelectedUserList(2, 3, 1, SelectedUserCallback(this))
    }

    fun editSchedule(tendId: String, scheduleId: String, scheduleTitle: String,
                     beginTime: String, endTime: String, scheduleType: Int, isRepeat: String,
                     repetitionFrequency: String, endFrequency: String, personList: List<SharedShowIdDTO>?,
                     departmentList: List<SharedShowIdDTO>?, roleList: List<SharedShowIdDTO>?,
                     address: String?, extraInfo: String?, endFrequencyTime: String,
                     remindValue: Int?, updateType: String) {
        // Nullable person, department and role lists are grouped into one share DTO. That DTO is
        // nested in the edit DTO along with the schedule fields.
        val shareDto = ScheduleShareIdParamDTO(personList, departmentList, roleList)
        val dto = ScheduleEditSaveDTO(scheduleId, scheduleTitle, beginTime,
                endTime, scheduleType, isRepeat, repetitionFrequency,
                endFrequency, shareDto, address, extraInfo, endFrequencyTime, remindValue, updateType)
        val subscription = scheduleModlel.editScheduleDetial(tendId, dto, ScheduleSaveCallback(this))
        addDisposable(subscription)
    }

    /**
     * updateType and isRepeat travel with the id.
     */
    fun deleteSchedule(tendId: String, scheduleId: String, updateType: String, isRepeat: String) {
        val dto = ScheduleDeleteDetailDTO(scheduleId, updateType, isRepeat)
        val subscription = scheduleModlel.deleteScheduleDetial(tendId, dto, ScheduleDeleteCallback(this))
        addDisposable(subscription)
    }
}
