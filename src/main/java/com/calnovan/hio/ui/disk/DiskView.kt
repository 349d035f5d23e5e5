/*
 * The view side of the disk list contract: storages, loading state, content and a nullable error.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudStorage
import com.calnovan.park.base.ui.BaseView

interface DiskView : BaseView {
    fun showStorages(storages: List<CloudStorage>)

    fun showLoading()

    fun dismissLoading()

    fun showContent()

    fun showError(error: String?)
}
