/*
 * Presenter for the cloud disk screen, holding two lazily created models. loadCloudTurnList asks
 * the cloud model for the "disk" turn file list, and CloudStorageCallback2 handles the result.
 * loadWorkList loads the company list from cache, and CloudTurnCallback shows content. Each
 * request's disposable goes to addDisposable.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudTurnListDTO
import com.calnovan.park.base.ui.BasePresenter

class CloudDiskPresenter : BasePresenter<DiskView>(), DiskListContract {
    private val model by lazy(NetworkModelFactory)

    private val cloudModel by lazy(CloudModelFactory6.instance)

    override fun loadCloudTurnList() {
        val cloudTurnListDTO = CloudTurnListDTO("disk")
        cloudModel.let {
            addDisposable(it.getTurnFileList(cloudTurnListDTO, CloudStorageCallback2(this)))
        }
    }

    override fun loadWorkList() {
        model.let {
            addDisposable(it.loadCompanyListFromCache(NoOpWorkCallback(), EmptyRevisedWorkCallback(), CloudTurnCallback(this)))
        }
    }


}
