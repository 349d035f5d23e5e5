/*
 * Result callback for a mobile number change, in which both outcomes hide the loading indicator
 * and show a message.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ApiObserver as BaseResultCallback
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.AccountPreferences

class ModifyMobileCallback(private val presenter: ChangeMobilePresenter) : BaseResultCallback() {

    override fun onSuccess() {
        presenter.view?.hideLoading()
        presenter.view?.showMessageRes(R.string.mine_modify_mobile_success)
        // On success, the saved account is cleared before the view is told to showEmpty.
        AccountPreferences.clearAccount()
        presenter.view?.showEmpty()
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showMessage(msg)
    }

}
