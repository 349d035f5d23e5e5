/*
 * Turns the download screen's load and delete requests into CloudModel calls, each given a
 * callback that holds this presenter. Every returned disposable is registered through
 * addDisposable. The company variants pass the tend path on to the model.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudModel
import com.calnovan.park.base.ui.BasePresenter

class DownloadPresenter : BasePresenter<DownloadListView2>(), CloudDownloadPresenter {

    /**
     * Built once, on first use, by CloudModelFactory2.
     */
    private val model: CloudModel by lazy(CloudModelFactory2)

    override fun loadCompanyDeletedFiles(url: String, tendId: String) {
        addDisposable(model.getCompanyDeleteedFileList(url, tendId, SelectedUidsReceiver(this)))
    }

    override fun loadDeletedFiles(id: String, url: String) {
        addDisposable(model.getDeleteedFileList(id, url, DownloadListCallback(this)))
    }

    override fun loadCompanyDownloads(url: String?) {
        addDisposable(model.getCompanyDownFileList(url, DownloadFileListCallback(this)))
    }

    override fun loadDownloads(id: String) {
        addDisposable(model.getDownFileList(DownloadItemsCallback(this)))
    }
}
