/*
 * Declares what the mine detail screen must offer: messages by resource id or text, a loading
 * state, and content or empty states.
 */
package com.calnovan.park.xinzhou.ui

import android.support.annotation.StringRes
import com.calnovan.park.base.ui.BaseView

interface MineDetailView : BaseView {

    fun showMessageRes(@StringRes res: Int)

    fun showMessage(msg: String?)

    fun showLoading()

    fun hideLoading()

    fun showContent()

    fun showEmpty()

}
