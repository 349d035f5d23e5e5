/*
 * Saves the switch's checked state as the shake-enabled preference on every toggle, using one
 * shared instance.
 */
package com.calnovan.park.xinzhou.ui

import android.widget.CompoundButton
import com.calnovan.park.xinzhou.helper.AccountPreferences

object SettingSwitchListener : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AccountPreferences.setShakeEnabled(isChecked)
    }
}
