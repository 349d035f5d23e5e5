/*
 * Keeps the User it was built with, so that on success the view shows the returned string with
 * that user; errors go to showErrorMessage.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.user.User
import com.calnovan.hio.data.net.ResultCallback

class MasterUserCallback(private val presenter: ContactsManagePresenter, private val masterUser: User) : ResultCallback<String>() {

    override fun onSuccess(s: String) {
        presenter.view?.showUserInfo(s, masterUser)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showErrorMessage(message)
    }
}
