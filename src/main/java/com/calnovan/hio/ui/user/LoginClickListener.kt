/*
 * Handles the confirm button on the password screen: outside find-password mode the agreement
 * checkbox must be ticked first, then the trimmed new password goes to the presenter.
 */
package com.calnovan.hio.ui.user

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.calnovan.hio.R

class LoginClickListener(private val activity: PasswordActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            // Only find-password mode skips the agreement check, because initData hides the
            // agreement row in that mode; every other type value needs the box ticked.
            if (registerFindType != PasswordActivity.LOGIN_ACTION_FIND) {
                val isLicenseChecked = findViewById<CheckBox>(R.id.checkboxAgreement).isChecked
                if (!isLicenseChecked) {
                    // This call only shows the given string as a toast, so nothing is submitted
                    // until the box is ticked.
                    setRegisterFindType(R.string.login_please_confirm_agree_agreement)
                } else {
                    // resetScreenOrientation returns the screen's UserPresenter; the password is
                    // trimmed first, so "  abc " is checked as "abc".
                    resetScreenOrientation().validatePasswordAndSubmit(mobile, code, findViewById<EditText>(R.id.mNewPasswordEditView).text.toString().trim(), registerFindType)
                }
            } else {
                resetScreenOrientation().validatePasswordAndSubmit(mobile, code, findViewById<EditText>(R.id.mNewPasswordEditView).text.toString().trim(), registerFindType)
            }
        }
    }
}
