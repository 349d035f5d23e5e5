/*
 * Forwards each checked-state change of a button to PasswordActivity.setPasswordVisible, with the
 * activity and the new state.
 */
package com.calnovan.park.xinzhou.ui

import android.widget.CompoundButton

class PasswordCheckedListener(private val activity: PasswordActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        PasswordActivity.setPasswordVisible(activity, isChecked)
    }

}
