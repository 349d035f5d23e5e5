/*
 * View contract for showing tips, warnings, error codes with a message, a name, a hint and
 * messages.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BaseView

interface InteractionDetailView : BaseView {

    fun showTip(msg: String)
    fun showWarning(msg: String)
    fun showErrorCode(err: Int, msg: String)
    fun showName(name: String?)
    fun showHint(hint: String?)
    fun showMessage(msg: String)
}
