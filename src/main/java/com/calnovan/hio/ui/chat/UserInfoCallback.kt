/*
 * Hands the loaded User to the presenter's view through showUserInfo. On error, the screen stays
 * as it was.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.user.User

class UserInfoCallback(private val presenter: ForwardPresenter) : ResultCallback<User>() {
    override fun onSuccess(t: User) {
        presenter.getView()?.showUserInfo(t)
    }

    override fun onError(code: Int, msg: String) {
    }
}
