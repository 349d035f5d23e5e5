/*
 * Callbacks for the home screen: a first list of multi-type items, appended items, a pair of
 * load-state integers and error text.
 */
package com.calnovan.park.xinzhou.ui

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.base.ui.BaseView

interface MainHomeView : BaseView {

    fun showHomeList(mDatas: List<MultiItemEntity>)

    fun showLoadState(dataBean: Int, state: Int)

    fun showMoreList(mDatas: List<MultiItemEntity>)

    fun showError(message: String)
}
