/*
 * Callbacks a work-info screen implements for loading state, toasts, fetched work info and a
 * confirmed deletion.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.QueryWorkInfoData
import com.calnovan.park.base.ui.BaseView

interface WorkInfoView2: BaseView {

    fun showLoading()

    fun hideLoading()

    fun showToast(msg: String)

    fun showWorkInfo(result: QueryWorkInfoData?)

    fun onDeleteSuccess()
}
