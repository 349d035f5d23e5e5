/*
 * View contract for the verification-code screen. IdentifyCodePresenterImpl calls it for input
 * state, loading, countdown ticks, and send and verify results.
 */
package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.BaseView

interface IdentifyCodeView : BaseView {

    fun showCodeFilled()

    fun hideLoading()

    fun onCodeSent()

    fun updateCountdown(remainingSeconds: Int)

    fun resetCountdown()

    fun showLoading()

    fun hideResendButton()

    fun showCodeEmpty()

    fun onVerifySuccess()

    fun showError(message: String)
}
