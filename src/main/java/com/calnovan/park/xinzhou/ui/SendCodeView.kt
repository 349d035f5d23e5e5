/*
 * View callbacks for loading, resetting the code button, and showing errors as text or as string
 * resources.
 */
package com.calnovan.park.xinzhou.ui

import android.support.annotation.StringRes
import com.calnovan.park.base.ui.BaseView

interface SendCodeView : BaseView {

    fun showLoading()

    fun hideLoading()

    fun resetCodeButton()

    fun showError(string: String)

    fun showErrorRes(@StringRes res: Int)
}
