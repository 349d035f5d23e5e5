/*
 * View contract for disk file screens: it receives either a download url or an error text.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.BaseView

interface DiskFileView : BaseView {
    fun showDownloadUrl(url: String)
    fun showError(error: String)
}
