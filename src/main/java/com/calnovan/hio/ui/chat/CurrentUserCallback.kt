/*
 * Shows the fetched User on the presenter's view. A failed request changes nothing on screen.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.user.User

class CurrentUserCallback(private val presenter: ForwardPresenter) : ResultCallback<User>() {
    override fun onSuccess(t: User) {
        presenter.getView()?.showUserInfo(t)
    }

    override fun onError(code: Int, msg: String) {
    }
}
