/*
 * Turns each change of the agreement checkbox into a call to
 * PasswordActivity.setConfirmButtonStyle, which sets the confirm button's background to match.
 */
package com.calnovan.hio.ui.user

import android.widget.CompoundButton

class AgreementCheckListener(private val activity: PasswordActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.setConfirmButtonStyle(isChecked)
    }
}
