/*
 * Validates login input and starts the login request for the attached view. The checks run in
 * order: empty mobile, mobile format, then empty password. The first failure shows its message and
 * returns before any loading is shown, so only valid input reaches showLoading and the request.
 */
package com.calnovan.park.xinzhou.ui

import android.text.TextUtils
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.Validator
import com.calnovan.park.xinzhou.api.request.LoginModel2

class LoginPresenter : BasePresenter<ToastView>(), ToastPresenter {

    private val loginModel by lazy { LoginModel2() }

    fun login(mobile: String, loginPsw: String) {
        if (TextUtils.isEmpty(mobile)) {
            view?.showMessageRes(R.string.login_mobile_empty_error)
            return
        }
        if (!Validator.isMobile(mobile)) {
            view?.showMessageRes(R.string.login_input_valid_mobile)
            return
        }
        if (TextUtils.isEmpty(loginPsw)) {
            view?.showMessageRes(R.string.login_password_empty_error)
            return
        }
        view?.showLoading()
        // The returned disposable is registered with the presenter, and the callback also receives
        // the mobile number.
        addDisposable(loginModel.login(mobile, loginPsw, UserIdLoginCallback(this, mobile)))
    }

}
