/*
 * Screen contract a login presenter drives: messages, loading state and countdown seconds.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BaseView

interface LoginView : BaseView {

    fun showMessage(message: String)

    fun showLoading()

    fun hideLoading()

    fun showCountdown(second: Int)
}
