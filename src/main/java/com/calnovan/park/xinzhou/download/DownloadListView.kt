/*
 * View contract for the download list screen, which presenters drive to show loading, empty, error
 * and relogin states, the save path, an item count and the rows.
 */
package com.calnovan.park.xinzhou.download

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.base.ui.BaseView
import com.calnovan.park.xinzhou.download.contract.DownloadContractVO as ContractsVO

interface DownloadListView : BaseView {

    fun showSavePath(text: String)

    fun showMessage(message: String)

    fun hideLoading()

    fun showEmptyState()

    fun showLoading()

    fun showCount(itemCount: Int)

    fun showReloginPrompt()

    fun showNetworkError()

    fun showRetry()

    fun showItems(mutableList: List<MultiItemEntity>)

    fun showDownloadList(mutableList: List<ContractsVO>)

}
