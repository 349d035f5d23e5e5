/*
 * Requests the current account through a lazily created UserModel and passes the result to
 * MyAccountCallback, which shows it on the view.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.hio.data.repository.UserModel
import com.calnovan.park.base.ui.BasePresenter

class MyAccountPresenter : BasePresenter<SettingMessageView>(), SettingPageView {
    private val model: UserModel by lazy { UserModel() }

    fun loadAccount() {
        addDisposable(model.getMyAccount(MyAccountCallback(this)))
    }
}
