/*
 * Submits the login form: it trims the mobile, password and code fields and calls the presenter's
 * SMS-code or password login depending on the activity's mode.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.calnovan.park.xinzhou.R

class PasswordSubmitClickListener(
        private val activity: PasswordActivity) : View.OnClickListener {
    /**
     * Any mode other than 0 or 1 makes the click do nothing.
     */
    override fun onClick(view: View) {
        when (activity.mode) {
            0 -> {
                val checkboxAgreement = activity.findViewById<CheckBox>(R.id.checkboxAgreement)
                // In mode 0 the agreement box must be checked; otherwise a toast is shown and no
                // request is sent.
                if (!checkboxAgreement.isChecked) {
                    PasswordActivity.showToastById(activity, R.string.login_please_confirm_agree_agreement)
                    return
                }
                PasswordActivity.getPresenter(activity).loginWithSmsCode(activity.findViewById<EditText>(R.id.etMobile).text.toString().trim(),
                        activity.findViewById<EditText>(R.id.etPSW).text.toString().trim(),
                        activity.findViewById<EditText>(R.id.etModifyCode).text.toString().trim())
            }

            // Mode 1 skips the agreement check and passes the same three trimmed fields.
            1 -> PasswordActivity.getPresenter(activity).loginWithPassword(activity.findViewById<EditText>(R.id.etMobile).text.toString().trim(),
                    activity.findViewById<EditText>(R.id.etPSW).text.toString().trim(),
                    activity.findViewById<EditText>(R.id.etModifyCode).text.toString().trim())

            else -> {
            }
        }
    }
}
