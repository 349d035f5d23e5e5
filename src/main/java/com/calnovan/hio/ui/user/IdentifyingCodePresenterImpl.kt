/*
 * Sends the screen's login-related requests through LoginModel, each with a callback that reports
 * to the view. Every returned disposable is registered with the base presenter.
 */
package com.calnovan.hio.ui.user

import android.text.TextUtils
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.CryptoUtils
import com.calnovan.hio.common.utils.PhoneValidator
import com.calnovan.hio.data.user.LoginDTO
import com.calnovan.park.base.ui.BasePresenter

/**
 * 验证码Presenter实现
 */
class IdentifyingCodePresenterImpl : BasePresenter<IdentifyingCodeView>(),
        IdentifyingCodePresenter {

    private val loginModel by lazy { LoginModelFactory.invoke() }

    fun getIdentifyingCode2(mobile: String) {
        val disposable = loginModel.getIdentifyingCode(mobile, IdentifyingCodeCallback(this))
        addDisposable(disposable)
    }

    /**
     * Validation stops at the first failure. An empty mobile reports only that error, even when
     * the password is empty too, and loading is shown only after all three checks pass.
     */
    fun loginWithPassword(mobile: String, password: String, type: String?) {
        if (TextUtils.isEmpty(mobile)) {
            view?.showErrorResId(R.string.login_mobile_empty_error)
            return
        } else if (!PhoneValidator.isMobileValid(mobile)) {
            view?.showErrorResId(R.string.login_input_valid_mobile)
            return
        } else if (TextUtils.isEmpty(password)) {
            view?.showErrorResId(R.string.login_password_empty_error)
            return
        }

        view?.showLoading()
        // The password is encrypted before it goes into the DTO, and type may be null.
        val loginDTO = LoginDTO(mobile, CryptoUtils.encrypt(password), type)
        val disposable = loginModel.login(loginDTO, LoginCallback(this))
        addDisposable(disposable)
    }

    fun setCurrentTenant() {
        val disposable = loginModel.setCurrentTend(CurrentTenantCallback())
        addDisposable(disposable)
    }
}
