/*
 * View callbacks for the mine page: the item list, the MainMineData summary, loading, the unread
 * count, the empty state and error text.
 */
package com.calnovan.park.xinzhou.ui

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.base.ui.BaseView
import com.calnovan.park.xinzhou.data.local.MainMineData

interface MainMineView : BaseView {

    fun showList(mDatas: List<MultiItemEntity>)

    fun showMineData(mineData: MainMineData)

    fun showLoading()

    fun showUnreadCount(num: Int)

    fun showEmptyView()

    fun showError(message: String)
}
