/*
 * View contract for screens that show mixed-type list items, a count, and error text.
 */
package com.calnovan.park.xinzhou.ui

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.base.ui.BaseView

interface MultiItemView : BaseView {

    fun showMultiItems(data: List<MultiItemEntity>)

    fun showCount(count: Long)

    fun showList(items: List<MultiItemEntity>)

    fun showError(msg: String)

}
