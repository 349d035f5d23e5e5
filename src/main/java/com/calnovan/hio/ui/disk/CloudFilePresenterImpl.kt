/*
 * Supplies the cloud-disk list screen with data: each load call starts a request in a model and
 * hands the returned Disposable to BasePresenter through addDisposable.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudTurnListDTO
import com.calnovan.hio.data.repository.CloudModel
import com.calnovan.hio.ui.nework.RevisedWorkModel
import com.calnovan.park.base.ui.BasePresenter

/**
 * 企业云盘界面的接口的实现
 */
class CloudFilePresenterImpl : BasePresenter<CloudStorageView2>(), DiskListPresenter {

    private val cloudModel: CloudModel by lazy { CloudModel() }
    private val model: RevisedWorkModel by lazy { RevisedWorkModel() }


    override fun loadCloudFiles() {
        val dto = CloudTurnListDTO("disk")
        // The DTO built with "disk" goes out with a callback that holds this presenter, so the
        // results come back through CloudStorageCallback3.
        addDisposable(cloudModel.getTurnFileList(dto, CloudStorageCallback3(this)))
    }

    override fun loadRecentFiles() {
        //加载最近的文件列表
        addDisposable(model.loadCompanyListFromCache(NoOpDialogListener(), EmptyWorkCompanyListener(), FileListCallback(this)))
    }

}
