/*
 * On success it hides loading, shows a success toast, passes the returned string to showNotice and
 * stores it under INFO_EDIT_NAME. On failure it hides loading and shows the error text. View calls
 * are skipped once detached, but the store still runs.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.AccountPreferences

class EditNameCallback(private val presenter: MineInfoPresenter) : ResultCallback<String>() {

    override fun onSuccess(avatarUrl: String) {
        presenter.view?.hideLoading()
        presenter.view?.showMessageRes(R.string.mine_modify_success)
        presenter.view?.showNotice(avatarUrl)
        //更新信息成功
        AccountPreferences.updateUserInfoField("INFO_EDIT_NAME", avatarUrl)
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(msg)
    }

}
