/*
 * Sends every checked-state change of the button to setPasswordVisible, so checked means the
 * password is shown.
 */
package com.calnovan.hio.ui.user

import android.widget.CompoundButton

class PasswordCheckListener(private val activity: PasswordActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.setPasswordVisible(isChecked)
    }
}
