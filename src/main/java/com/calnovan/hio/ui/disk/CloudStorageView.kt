/*
 * Callbacks a storage screen implements for its list, empty, loading and error states.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudStorage
import com.calnovan.park.base.ui.BaseView

interface CloudStorageView : BaseView {

    fun showContent()

    fun showList(list: List<CloudStorage>)

    fun showEmpty()

    fun hideLoading()

    fun showError(msg: String)
}
