/*
 * Sends the user-detail request result to the presenter's current view: the detail goes to
 * showUserInfo and an error message to showError. When view is null, nothing happens.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.user.UserMineDetail

class UserDetailCallback(private val presenter: UserInfoPresenter) : ResultCallback<UserMineDetail>() {

    override fun onSuccess(t: UserMineDetail) {
        presenter.view?.showUserInfo(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
