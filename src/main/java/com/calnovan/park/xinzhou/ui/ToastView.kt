/*
 * Minimal screen contract: show a message as text or as a string resource, and toggle loading.
 */
package com.calnovan.park.xinzhou.ui

import android.support.annotation.StringRes
import com.calnovan.park.base.ui.BaseView

interface ToastView : BaseView {

    fun showMessage(msg: String?)

    fun showMessageRes(@StringRes messageId: Int)

    fun showLoading()

    fun hideLoading()

}
