/*
 * Handles the password dialog for deleting a company: with a known tendId and a non-empty password
 * it shows loading and starts the delete, otherwise it shows the prompt-for-password toast.
 */
package com.calnovan.hio.ui.contacts

import android.text.TextUtils

import com.calnovan.hio.R
import com.calnovan.hio.widget.dialog.DialogInputPWFragment

class DeleteCompanyPswListener(private val activity: CreateCompanyDetailActivity) : DialogInputPWFragment.OnEditPSWComfirmClickListener {

    override fun onInputPSW(psw: String) {
        if (activity.tendIdOf() != null && !TextUtils.isEmpty(psw)){
            activity.showLoadingDialog()
            activity.presenterOf().deleteCompany2(activity.tendIdOf()!!, psw)
        }else{
            activity.showToastOf(R.string.contacts_please_input_psw)
        }
    }

}
