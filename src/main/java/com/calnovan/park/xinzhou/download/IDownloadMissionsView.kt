package com.calnovan.park.xinzhou.download

import android.support.annotation.StringRes
import com.calnovan.park.base.ui.BaseView
import com.calnovan.park.xinzhou.download.contract.ContractsHistoryVO as DownloadHistoryItem

/**
 * The download history screen: the missions of one contract, a loading state and messages.
 */
interface IDownloadMissionsView : BaseView {

    fun showLoading()

    fun hideLoading()

    fun showHistories(data: MutableList<DownloadHistoryItem>)

    fun showMessageRes(@StringRes resId: Int)
}
