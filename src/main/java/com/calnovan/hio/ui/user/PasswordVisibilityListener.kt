/*
 * Passes each check change of a toggle, with the activity and the new checked state, to
 * LoginActivity.setPasswordVisible.
 */
package com.calnovan.hio.ui.user

import android.widget.CompoundButton

class PasswordVisibilityListener(private val activity: LoginActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        LoginActivity.setPasswordVisible(activity,isChecked)
    }
}
