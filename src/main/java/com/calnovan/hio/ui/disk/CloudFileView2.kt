/*
 * View callbacks through which a cloud file presenter reports copy results, file URLs, errors and
 * creation success.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.BaseView

interface CloudFileView2 : BaseView {

    fun showCopySuccess(url: String)

    fun showFileUrl(url: String)

    fun showError(error: String)

    fun showCreateSuccess(tip: String)

}
