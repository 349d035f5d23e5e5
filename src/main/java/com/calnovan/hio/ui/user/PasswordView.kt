package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.BaseView

interface PasswordView : BaseView {

    fun onPasswordStateUpdated(state: String)

    fun onSubmitFinished()

    fun onBindSuccess(mobile: String, password: String)

    fun onMobileRequired(action: String)

    fun onPasswordEmpty()

    fun onPasswordChanged()

    /**
     * captcha is an Int, while the other values are strings.
     */
    fun onRegisterOrFind(name: String, mobile: String, password: String, captcha: Int)

    fun showError(message: String)

}
