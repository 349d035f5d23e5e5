/*
 * Reads and changes notification settings. Each action shows loading and calls a lazily created
 * AddressModel. Results go to MineLoadCallback or SwitchResultCallback.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BasePresenter

class MinePresenterImpl : BasePresenter<AddressBasePresenter>(), AddressBaseView {

    private val mineModel by lazy(MineModelFactory)

    /**
     * 切换状态
     * @param type Int
     * @param homeId Boolean
     */
    fun updateFollowState(type: Int, homeId: Boolean) {
        view?.showLoading()
        mineModel.updateNotificationSetting(homeId, type, SwitchResultCallback(this))
    }

    fun loadMineInfo() {
        view?.showLoading()
        mineModel.getNotificationSetting(MineLoadCallback(this))
    }
}
