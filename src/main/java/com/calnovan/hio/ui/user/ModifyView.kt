/*
 * View contract for edit screens: either a success signal or an error message.
 */
package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.BaseView

interface ModifyView : BaseView {

    fun onModifySuccess()

    fun showError(message: String)
}
