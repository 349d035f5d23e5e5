/*
 * Binds the board-setting presenter to WorkBoardSettingView and adds no members.
 */
package com.calnovan.hio.ui.work

import com.calnovan.park.base.ui.Presenter

interface WorkBoardSettingContract : Presenter<WorkBoardSettingView> {

}
