/*
 * Screen callbacks the presenter side calls: board data, errors, save completion and check-state
 * updates.
 */
package com.calnovan.hio.ui.work

import com.calnovan.hio.data.entity.WorkBoardSettingItem
import com.calnovan.park.base.ui.BaseView

interface WorkBoardSettingView : BaseView {
    fun showBoardData(boardSettingList: List<WorkBoardSettingItem>)
    fun showError(message: String)
    fun onSaveSuccess()
    fun onCheckStateUpdated()
}
