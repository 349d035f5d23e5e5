/*
 * Screen callbacks for phone binding, covering loading, messages, code validation, mobile change
 * results and navigation to login.
 */
package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.BaseView

interface PhoneBindView : BaseView {

    fun showLoading()

    fun showMessage(msg: String)

    fun hideLoading()

    fun showError(msg: String)

    fun onValidateSuccess()

    fun onValidateError(msg: String)

    fun onModifySuccess()

    fun onModifyError(msg: String)

    fun onMobileVerified()

    fun navigateToLogin()
}
