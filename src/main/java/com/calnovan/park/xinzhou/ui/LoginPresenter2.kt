/*
 * Checks mobile, SMS code and password input on a password screen, then sends requests through a
 * lazily created login model. Each failed check shows one string-resource toast and stops, so only
 * the first problem is reported. Each request shows loading first and registers its subscription
 * with addDisposable. The callbacks receive this presenter and later drive the view.
 */
package com.calnovan.park.xinzhou.ui

import android.text.TextUtils
import com.calnovan.park.base.ui.BasePresenter
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.Validator

/**
 * 登录
 */
class LoginPresenter2 : BasePresenter<PasswordView>(), SettingContract {

    /**
     * Built by LoginModelFactory2 on the first request and then shared by all requests.
     */
    private val loginModel by lazy(LoginModelFactory2)

    /**
     * 发送验证码
     */
    private fun requestSmsCode(type: Int, mobile: String) {
        view?.showLoading()
        // SmsSendCallback hides the loading indicator on both success and failure.
        addDisposable(loginModel.requestVerifyCode(type, mobile, SmsSendCallback(this)))
    }

    /**
     * 检查输入的内容是否正确
     */
    private fun validateInput(mobile: String, smsCode: String, loginPsw: String): Boolean {
        // The checks run in a fixed order: empty mobile, invalid mobile, empty code, empty
        // password, then invalid password.
        if (mobile.isEmpty()) {
            view?.showToastRes(R.string.login_mobile_empty_error)
            return false
        }
        val validator = Validator
        if (!validator.isMobile(mobile)) {
            view?.showToastRes(R.string.login_input_valid_mobile)
            return false
        }
        if (smsCode.isEmpty()) {
            view?.showToastRes(R.string.login_modify_code_empty_error)
            return false
        }
        if (loginPsw.isEmpty()) {
            view?.showToastRes(R.string.login_password_empty_error)
            return false
        }
        if (!validator.isPassword(loginPsw)) {
            view?.showToastRes(R.string.login_input_valid_password)
            return false
        }
        return true
    }

    /**
     * 发送验证码
     */
    fun sendSmsCode(type: Int, mobile: String) {
        // Checks only the mobile number, because no code or password exists yet at this step.
        if (TextUtils.isEmpty(mobile)) {
            view?.showToastRes(R.string.login_mobile_empty_error)
            return
        }
        val validator = Validator
        if (!validator.isMobile(mobile)) {
            view?.showToastRes(R.string.login_input_valid_mobile)
            return
        }
        requestSmsCode(type, mobile)
    }

    /**
     * 校验手机号、验证码和密码后提交
     */
    fun loginWithSmsCode(mobile: String, loginPsw: String, smsCode: String) {
        // The public parameter order is mobile, password, code, but validateInput takes mobile,
        // code, password, so keep the arguments matched when editing.
        if (!validateInput(mobile, smsCode, loginPsw))
            return
        view?.showLoading()
        // This path calls resetPassword with the code before the password, and RegisterCallback
        // handles the result.
        addDisposable(loginModel.resetPassword(mobile, smsCode, loginPsw, RegisterCallback(this)))
    }

    /**
     * 校验手机号、验证码和密码后提交
     */
    fun loginWithPassword(mobile: String, loginPsw: String, smsCode: String) {
        if (!validateInput(mobile, smsCode, loginPsw))
            return
        view?.showLoading()
        // This path calls register with the password before the code, and PasswordChangeCallback
        // handles the result.
        addDisposable(loginModel.register(mobile, loginPsw, smsCode, PasswordChangeCallback(this)))
    }
}
