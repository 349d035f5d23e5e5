/*
 * Passes each change of the vibration switch straight to the presenter's setVibrate, with the new
 * checked state.
 */
package com.calnovan.hio.ui.setting

import android.widget.CompoundButton

internal class NotifyVibrateToggleListener(private val activity: NotifyActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.mPresenter.setVibrate(isChecked)
    }
}
