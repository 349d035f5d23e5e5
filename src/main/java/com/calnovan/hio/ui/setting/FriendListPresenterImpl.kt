/*
 * Starts friend list loads and cancellations on a lazily created SettingModel and hands each
 * returned disposable to addDisposable. Results come back through the callbacks, which report to
 * the view.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.repository.SettingModel
import com.calnovan.park.base.ui.BasePresenter

class FriendListPresenterImpl : BasePresenter<FriendListView>(), FriendListPresenter {
    private val model: SettingModel by lazy { SettingModel() }

    fun loadFriends() {
        addDisposable(model.getShareMobileFriend(FriendListCallback(this)))
    }

    fun cancelFriend(id: String) {
        addDisposable(model.cancelShareMobileFriend(id, CancelFriendCallback(this, id)))
    }
}
