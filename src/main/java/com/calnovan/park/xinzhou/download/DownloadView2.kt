/*
 * Declares what the download list screen must offer: a message by string resource, an empty-state
 * view it can show or hide, and display of history items.
 */
package com.calnovan.park.xinzhou.download

import android.support.annotation.StringRes
import com.calnovan.park.base.ui.BaseView
import com.calnovan.park.xinzhou.download.contract.ContractsHistoryVO as DownloadHistoryItem

/**
 * [BaseView] of the download list.
 *
 */
interface DownloadView2 : BaseView {

    fun showMessage(@StringRes message: Int)

    fun showEmptyView()

    fun hideEmptyView()

    fun showMissions(missions: List<DownloadHistoryItem>)

}
