/*
 * Login result callback: on success it only sets the crash-report user id, and on failure it hides
 * the loading indicator and shows the message.
 */
package com.calnovan.park.xinzhou.ui

import com.tencent.bugly.crashreport.CrashReport
import com.calnovan.park.base.network.ResultCallback
import com.calnovan.park.xinzhou.data.local.LoginData

class UserIdLoginCallback(private val presenter: LoginPresenter, private val userId: String) : ResultCallback<LoginData>() {

    override fun onSuccess(data: LoginData) {
        CrashReport.setUserId(userId)
    }

    override fun onFailure(code: Int, msg: String) {
        presenter.view?.hideLoading()
        presenter.view?.showMessage(msg)
    }

}
