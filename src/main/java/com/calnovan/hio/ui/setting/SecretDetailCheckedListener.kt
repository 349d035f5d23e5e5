/*
 * Passes a switch's new state to the presenter's setPhoneMatch, but only while the activity's
 * settingLoaded flag is false.
 */
package com.calnovan.hio.ui.setting

import android.widget.CompoundButton

internal class SecretDetailCheckedListener(private val activity: SecretActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!activity.settingLoaded) {
            activity.mPresenter.setPhoneMatch(isChecked)
        }
    }
}
