/*
 * Acts on a friend check for one user. A result of 1 asks the presenter's tempModel to add that
 * user, paired with the signed-in account's id. Any other value, or an error, is shown through the
 * presenter's view and is skipped while that view is null.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.park.base.utils.AccountHelper
import java.util.ArrayList

/** ChatSettingPresenter 的好友检查回调，通过 presenter 访问 view / addDisposable */
internal class AddTempUserCallback(
    internal val presenter: ChatSettingPresenter,
    private val uId: String
) : ResultCallback<Int>() {

    fun handleCheckResult(result: Int) {
        if (result == 1) {
            //要聊天用户是好友，可允许添加至通讯录好友
            val userId = ArrayList<String>()
            userId.add(uId)
            val fId = ArrayList<String>()
            fId.add(AccountHelper.getUserId())
            // The add request reports to a ChatSettingCallback that wraps this callback, and
            // addDisposable gives the presenter the returned disposable.
            val disposable = presenter.tempModel.addTempUserChecked(userId, fId, ChatSettingCallback(this))
            presenter.addDisposable(disposable)
        } else {
            //要聊天用户不是好友，不允许添加至通讯录
            presenter.view?.showError(BaseDataInit.instance.getString(R.string.chat_setting_not_friend))
        }
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

    override fun onSuccess(t: Int) {
        handleCheckResult(t)
    }
}
