/*
 * Screen contract for editing info: messages by resource id or text, a loading indicator and an
 * empty state.
 */
package com.calnovan.park.xinzhou.ui

import android.support.annotation.StringRes
import com.calnovan.park.base.ui.BaseView

interface EditInfoView : BaseView {
    fun showMessageId(@StringRes messageId: Int)

    fun showMessage(msg: String)

    fun showLoading()

    fun hideLoading()

    fun showEmptyState()
}
