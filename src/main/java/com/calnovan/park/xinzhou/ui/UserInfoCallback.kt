package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.callback.ResultCallback
import com.calnovan.park.xinzhou.data.local.UserInfoData
import com.calnovan.park.xinzhou.helper.AccountPreferences

class UserInfoCallback internal constructor(private val presenter: MineInfoPresenter) : ResultCallback<UserInfoData>() {

    override fun onSuccess(data: UserInfoData) {
        presenter.view?.hideLoading()
        AccountPreferences.saveUserInfo(data)
        presenter.view?.showUserInfo(data)
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(errorMsg)
    }
}
