/*
 * Handles the password entered to delete a company. With no tend id or an empty password it shows
 * a toast; otherwise it shows loading and passes the tend id and password to the presenter's
 * deleteCompany3.
 */
package com.calnovan.hio.ui.contacts

import android.text.TextUtils
import com.calnovan.hio.R
import com.calnovan.hio.widget.dialog.DialogInputPWFragment

class PasswordConfirmListener(
        private val activity: CompanyInfoSettingActivity
) : DialogInputPWFragment.OnEditPSWComfirmClickListener {
    override fun onInputPSW(psw: String) {
        val id = activity.getTendIdOf()
        // TextUtils.isEmpty is true for "", so an empty entry never starts a request.
        if (id == null || TextUtils.isEmpty(psw)) {
            activity.showToastRes(R.string.contacts_please_input_psw)
        } else {
            activity.showLoadingDialog()
            val presenter = activity.getPresenterOf()
            presenter.deleteCompany3(activity.getTendIdOf()!!, psw)
        }
    }
}
