/*
 * View callbacks receiving a resolved download URL or an error message.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.BaseView

interface DownloadFileView : BaseView {
  fun showDownloadUrl(url: String)
  fun showError(message: String)
}
