package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudModel
import com.calnovan.park.base.ui.BasePresenter

/**
 * Presenter that loads the up file list.
 */
class UpFileListPresenter : BasePresenter<DownloadItemsView>(), DownloadListView {
    //lazy init cloud model
    private val cloudModel by lazy(CloudModelFactory4)

    fun loadUpFiles(parentId: String?) {
        addDisposable(cloudModel.getUpFileList(parentId, DownloadListCallback2(this)))
    }
}
