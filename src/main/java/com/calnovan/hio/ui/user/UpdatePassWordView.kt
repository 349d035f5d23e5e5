/*
 * View contract for the password-update screen: a submit hook, toasts from text or a string
 * resource, and a completion callback.
 */
package com.calnovan.hio.ui.user

import android.support.annotation.StringRes
import com.calnovan.park.base.ui.BaseView

interface UpdatePassWordView : BaseView {

    fun submitNewPassword()

    fun showToastRes(@StringRes resId: Int)

    fun showToast(message: String)

    fun onPasswordUpdated()

}
