/*
 * Reloads the selected users for the stored position once a switch request succeeds; the Boolean
 * result is not read.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback

class SwitchResultCallback(
    private val presenter: SelectedUserPresenter,
    private val position: Int
) : ResultCallback<Boolean>() {

    override fun onSuccess(data: Boolean) {
        presenter.loadSelectedUsers(position)
    }

    /**
     * Failures go to the view with both code and message.
     */
    override fun onError(code: Int, message: String) {
        presenter.view?.showError(code, message)
    }
}
