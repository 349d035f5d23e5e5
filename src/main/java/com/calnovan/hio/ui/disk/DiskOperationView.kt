/*
 * View contract for disk operations: plain messages, a success message after creation, and errors
 * whose text may be null.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.BaseView

interface DiskOperationView : BaseView {
    fun showMessage(message: String)
    fun showCreateSuccess(msg: String)
    fun showError(message: String?)
}
