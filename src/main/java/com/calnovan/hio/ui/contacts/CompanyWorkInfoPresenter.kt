/*
 * Presenter that loads, deletes and updates a worker's company info through a lazily created
 * model. Each action first shows the loading state on the attached view. It then registers the
 * model's returned disposable with the base presenter and leaves the result to a callback class
 * that holds this presenter.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.dto.DeleteWorkerDTO
import com.calnovan.hio.data.dto.QueryWorkInfoDTO
import com.calnovan.hio.data.dto.UpdateWorkInfoDTO
import com.calnovan.hio.data.entity.QueryWorkInfoData
import com.calnovan.park.base.ui.BasePresenter

class CompanyWorkInfoPresenter : BasePresenter<WorkInfoView2>(), WorkInfoPresenterContract {
    /**
     * Created on first use by CompanyModelFactory2.
     */
    private val model by lazy(CompanyModelFactory2)

    override fun loadWorkInfo(dto: QueryWorkInfoDTO) {
        view?.showLoading()
        addDisposable(model.getWorkInfo(dto, WorkInfoCallback2(this)))
    }

    override fun deleteWorker(workUserId: String?, tenantId: String?, companyName: String?) {
        // A null workUserId becomes an empty string, and the third argument is always "0".
        val dto = DeleteWorkerDTO(workUserId ?: "", tenantId, "0", companyName)
        view?.showLoading()
        addDisposable(model.deleteWorkUser(dto, DeleteWorkCallback(this)))
    }


    override fun updateWorkInfo2(orgId: String?, tenantId: String?, userId: String?, workInfo: QueryWorkInfoData?) {
        // Null tenantId and orgId become empty strings, and landLine is always null. When workInfo
        // is null, all the fields read from it are null.
        val updateWorkInfoDTO = UpdateWorkInfoDTO(userId, "0", workInfo?.name, workInfo?.phone, workInfo?.email, landLine = null, positionId = workInfo?.positionId, tendId = tenantId ?: "", organizationId = orgId ?: "",
                positionName = workInfo?.positionName)
        view?.showLoading()
        addDisposable(model.updateWorkInfo(updateWorkInfoDTO, UpdateWorkInfoCallback(this)))
    }
}
