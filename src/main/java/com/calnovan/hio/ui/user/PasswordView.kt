package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.BaseView

interface PasswordView : BaseView {

    fun showMessage(msg: String)

    fun navigateToMain()

    fun login(password: String, mobile: String)

    fun showErrorAndDismiss(msg: String)

    fun disableConfirmButton()

    fun enableConfirmButton()

    /**
     * type is an Int, while the other values are strings.
     */
    fun submit(mobile: String, code: String, password: String, type: Int)

    fun showError(message: String)

}
