/*
 * Forwards every checked-state change of a compound button to
 * LoginActivity.updatePasswordVisibility, passing the new checked value.
 */
package com.calnovan.park.xinzhou.ui

import android.widget.CompoundButton

class LoginRememberListener(private val activity: LoginActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.updatePasswordVisibility(isChecked)
    }

}
