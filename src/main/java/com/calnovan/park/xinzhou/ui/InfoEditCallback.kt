/*
 * Finishes a profile-field edit: it hides loading, reports success, stores the new value locally,
 * resets the code button and posts a UserInfoEditEvent so that other screens can refresh. A
 * failure hides loading and shows the server's message.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.network.ApiObserver as SimpleCallback
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.event.UserInfoEditEvent
import com.calnovan.park.xinzhou.helper.AccountPreferences
import org.greenrobot.eventbus.EventBus

class InfoEditCallback internal constructor(private val presenter: InfoEditPresenter, private val editType: String, private val inputValue: String) : SimpleCallback() {

    override fun onSuccess() {
        presenter.view?.hideLoading()
        presenter.view?.showErrorRes(R.string.mine_modify_success)
        // The value is stored locally only after the server accepts it, so local and remote stay
        // in step.
        AccountPreferences.updateUserInfoField(editType, inputValue)
        presenter.view?.resetCodeButton()
        EventBus.getDefault().post(UserInfoEditEvent(editType))
    }

    override fun onFailure(errorCode: Int, errorMsg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showError(errorMsg)
    }
}
