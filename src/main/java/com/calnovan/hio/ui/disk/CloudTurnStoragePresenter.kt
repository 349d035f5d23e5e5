/*
 * Presenter for a cloud storage view that starts two loads: the turn file list for the "disk" type
 * through the cloud model, and the cached work company list through the company repository. Each
 * call registers its returned subscription through addDisposable. Turn-list results reach
 * CloudStorageCallback and company results reach CloudListCallback, both built around this
 * presenter; the network listener and pick callback passed to the company load are fixed
 * implementations.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudTurnListDTO
import com.calnovan.hio.data.repository.CloudModel
import com.calnovan.hio.ui.nework.WorkCompanyRepository
import com.calnovan.park.base.ui.BasePresenter

class CloudTurnStoragePresenter : BasePresenter<CloudStorageView>(), CloudMoveView {

    private val cloudModel: CloudModel by lazy(CloudModelInitializer);

    private val model: WorkCompanyRepository by lazy(WorkPageFactory.instance);

    fun loadCloudTurnList() {
        val dto = CloudTurnListDTO("disk")
        addDisposable(cloudModel.getTurnFileList(dto, CloudStorageCallback(this)))
    }

    fun loadWorkCompanies() {
        addDisposable(model.loadCompanyListFromCache(
                NoopNetworkListener(),
                WorkCompanyPickCallback(),
                CloudListCallback(this)))
    }
}
