/*
 * View contract for the mobile-number screen. MobilePresenterImpl calls it for input state,
 * validation, code sending and verification results.
 */
package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.BaseView

interface MobileView : BaseView {

    fun onMobileEmpty()

    fun onMobileValid(mobile: String, action: Int)

    fun onMobileFilled()

    fun onVerifySuccess()

    fun hideLoading()

    fun onSendCodeSuccess()

    fun onSendCodeError(code: Int, message: String)

    fun showError(message: String)
}
