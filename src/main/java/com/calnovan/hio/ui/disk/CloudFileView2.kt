package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.BaseView

/**
 * Callbacks the file preview screen receives from its presenter.
 */
interface CloudFileView2 : BaseView {

    fun showPreviewUrl(url: String)

    fun showFilePath(url: String)

    fun showError(error: String)

    fun showTip(tip: String)

}
