/*
 * View contract extending BaseView with toasts by text or string resource and hideProgress.
 */
package com.calnovan.hio.ui.contacts

import android.support.annotation.StringRes
import com.calnovan.park.base.ui.BaseView

interface ContactsView : BaseView {
    fun showToast(msg: String)

    fun showToastRes(@StringRes msg: Int)

    fun hideProgress()
}
