/*
 * Handles the reply to a birthday change for the mine info presenter. Success hides loading,
 * confirms, shows the new birthday and saves it to account preferences; failure shows the server
 * message.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ApiObserver as ApiCallback
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.AccountPreferences

internal class EditBirthdayCallback(private val presenter: MineInfoPresenter, private val birthday: String) : ApiCallback() {

    override fun onSuccess() {
        presenter.view?.hideLoading()
        presenter.view?.showMessageRes(R.string.mine_modify_success)
        presenter.view?.showToast(birthday)
        // The local copy changes only after the server accepts the edit.
        AccountPreferences.updateUserInfoField("INFO_EDIT_BIRTHDAY", birthday)
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(msg)
    }
}
