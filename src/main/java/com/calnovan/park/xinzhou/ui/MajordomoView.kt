/*
 * Declares what the majordomo view must do. It shows sections and right items, selects an item or
 * a section by position, and reports an error code with its message.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BaseView
import com.calnovan.park.xinzhou.data.local.MajordomoRightItem
import com.calnovan.park.xinzhou.data.local.MajordomoSectionData

interface MajordomoView : BaseView {

    fun showSections(sections: List<MajordomoSectionData>)

    fun selectItem(position: Int)

    fun selectSection(position: Int)

    fun showError(code: Int, msg: String)

    fun showRightItems(items: List<MajordomoRightItem>)
}
