/*
 * After every edit, passes the trimmed text of the new-password field to updatePasswordState on
 * whatever activity.resetScreenOrientation() returns.
 */
package com.calnovan.hio.ui.user

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.calnovan.hio.R

class PasswordTextWatcher(private val activity: PasswordActivity) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        // Reads the field by id rather than using the editable, and trims it before the check.
        activity.resetScreenOrientation().updatePasswordState(
                activity.findViewById<EditText>(R.id.mNewPasswordEditView).text.toString().trim())
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }
}
