/*
 * Presenter that asks a lazily built CloudModel to resolve a download for a URL, registers the
 * disposable, and reports back through DownFileCallback.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudModel
import com.calnovan.park.base.ui.BasePresenter

/**
 * disk---下载文件
 */
class DownloadFilePresenter: BasePresenter<DownloadFileView>(), CompanyCloudPresenter {

  private val cloudModel: CloudModel by lazy {
    CloudModel()
  }

  fun downloadFile(url: String) {
    addDisposable(cloudModel.getDownFileResult(url, DownFileCallback(this)))
  }
}
