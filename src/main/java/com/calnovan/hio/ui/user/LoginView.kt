/*
 * View contract with two outcomes: an empty state, or a given string value.
 */
package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.BaseView

interface LoginView : BaseView {

    fun showEmptyState()

    fun showValue(value: String)
}
