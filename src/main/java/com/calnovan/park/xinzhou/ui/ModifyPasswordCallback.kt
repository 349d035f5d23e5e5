/*
 * Handles a password change result. On success it hides loading, shows a success toast, clears the
 * stored account and then shows the empty state. On failure it hides loading and shows the server
 * message.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ApiObserver as ActionCallback
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.AccountPreferences

class ModifyPasswordCallback(private val presenter: PasswordChangePresenter) : ActionCallback() {

    override fun onSuccess() {
        presenter.view?.hideLoading()
        presenter.view?.showMessageId(R.string.mine_modify_psw_success)
        //操作成功后，清除账号缓存
        AccountPreferences.clearAccount()
        presenter.view?.showEmptyState()
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showMessage(msg)
    }

}
