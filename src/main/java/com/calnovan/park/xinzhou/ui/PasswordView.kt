/*
 * View callbacks for the password screen; a toast takes either a string resource id or literal
 * text.
 */
package com.calnovan.park.xinzhou.ui

import android.support.annotation.StringRes
import com.calnovan.park.base.ui.BaseView

interface PasswordView : BaseView {

    fun finishPage()

    fun showLoading()

    fun hideLoading()

    fun showEmptyView()

    fun showToastRes(@StringRes resId: Int)

    fun showToast(message: String)
}
