/*
 * View contract for the signature editor: it either shows an error or confirms the update.
 */
package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.BaseView

interface SignatureEditView : BaseView {

    fun showError(message: String)

    fun onUpdateSuccess()

}
