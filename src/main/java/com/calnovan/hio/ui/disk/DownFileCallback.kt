/*
 * Forwards a download request's outcome to the presenter's view, either the returned string as the
 * download URL or the error message; with no view attached nothing is shown.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.net.ResultCallback

/**
 * disk---下载文件 的回调
 */
class DownFileCallback(private val presenter: DownloadFilePresenter): ResultCallback<String>() {

  override fun onSuccess(data: String) {
    presenter.view?. showDownloadUrl(data)
  }

  override fun onError(code: Int, errMsg: String) {
    presenter.view?. showError(errMsg)
  }
}
