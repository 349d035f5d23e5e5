package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.BaseView

/**
 * View for the new-file-name flow, showing a URL, a message or an error.
 */
interface NewFileNameView: BaseView {
  fun showDownloadUrl(url: String)
  fun showMessage(message: String)
  fun showError(message: String)
}
