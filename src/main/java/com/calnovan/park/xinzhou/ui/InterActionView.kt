/*
 * View contract a presenter calls to show items, toasts, page status, the end of loading or
 * refresh, the empty state and request-coded dialogs or results.
 */
package com.calnovan.park.xinzhou.ui

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.base.ui.BaseView

interface InterActionView : BaseView {
    fun showItems(items: List<MultiItemEntity>)

    fun showToast(tip: String)

    fun setPageStatus(pageStatus: Int)

    fun hideLoading()

    fun finishRefresh()
    fun showEmpty()
    fun showDialog(requestCode: Int, orderId: String)
    fun showResult(requestCode: Int, orderId: String)
}
