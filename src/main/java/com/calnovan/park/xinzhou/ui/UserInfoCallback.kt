/*
 * Stores the loaded user info and shows it on the presenter's view, and on failure hides loading
 * and shows the error message.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.UserInfoData
import com.calnovan.park.xinzhou.helper.AccountPreferences

class UserInfoCallback internal constructor(private val presenter: MineInfoPresenter) : ResultCallback<UserInfoData>() {

    override fun onSuccess(data: UserInfoData) {
        presenter.view?.hideLoading()
        // The info is saved before it is shown, so screens that read AccountPreferences see the
        // same data.
        AccountPreferences.setUserInfo(data)
        presenter.view?.showUserInfo(data)
    }

    override fun onFailure(errorCode: Int, errorMsg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(errorMsg)
    }
}
