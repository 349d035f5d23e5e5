/*
 * Turns work-info screen actions into CompanyModel requests. Each request method shows loading on
 * the view, then passes the handle the model returns to addDisposable. The callback built with
 * this presenter handles the outcome and reaches back through view.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.dto.DeleteWorkerDTO
import com.calnovan.hio.data.dto.QueryWorkInfoDTO
import com.calnovan.hio.data.entity.CreateCompanyMemberItem
import com.calnovan.hio.data.org.OrgPath
import com.calnovan.hio.data.repository.CompanyModel
import com.calnovan.park.base.ui.BasePresenter

class CompanyPresenter2 : BasePresenter<WorkInfoView>(), WorkInfoPresenter {

    /**
     * Created on first use, so no model exists until a request method runs.
     */
    private val model: CompanyModel by lazy(CompanyModelFactory)

    override fun queryWorkInfo(dto: QueryWorkInfoDTO) {
        view?.showLoading()
        addDisposable(model.getWorkInfo(dto, WorkInfoCallback(this)))
    }

    override fun deleteWorker(userId: String?, tendId: String, orgId: String?) {
        // A null userId is sent as an empty string, while orgId may stay null.
        val dto = DeleteWorkerDTO(userId ?: "", tendId, "0", orgId)
        view?.showLoading()
        addDisposable(model.deleteWorkUser(dto, SaveResultCallback(this)))
    }

    override fun updateBusinessInfo2(deleteJobs: List<String>, dataList: List<CreateCompanyMemberItem>, tendId: String, orgId: String?) {
        view?.showLoading()
        addDisposable(model.updateBusinessInfo(deleteJobs, dataList, tendId, orgId, BusinessInfoCallback(this)))
    }

    override fun addCompanyMembers(isAdd: Boolean, dataList: List<CreateCompanyMemberItem>, travel: OrgPath?, tendId: String) {
        view?.showLoading()
        addDisposable(model.addCompanyMember(dataList, travel, tendId, GroupNameCallback(this, isAdd)))
    }
    /**
     * Unlike the other methods, this shows no loading and registers no disposable. Null key and
     * notUseValue become empty strings.
     */
    override fun runInBackground(key: String?, notUseValue: String?, tendId: String, type: Int) {
        SchedulerUtils.executeOnWorker(CompanyTask(key.orEmpty(), tendId, notUseValue.orEmpty()), DepartmentNameCallback(this, type, notUseValue.orEmpty()))
    }

}
