/*
 * View contract for one download's details: data, empty state, loading, messages, error codes, and
 * login-expired or relogin prompts.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.ui.BaseView
import com.calnovan.park.xinzhou.download.contract.ContractsDetailData as DownloadTask

interface DownloadView : BaseView {

    fun showEmpty()

    fun showLoginExpired()

    fun showData(data: DownloadTask)

    fun showMessage(message: String)

    fun setLoading(loading: Boolean)

    fun hideLoading()

    fun showErrorCode(errorCode: Int, tip: String)

    fun showRelogin()
}
