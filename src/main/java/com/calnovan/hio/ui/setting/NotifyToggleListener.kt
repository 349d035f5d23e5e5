/*
 * Sends the main notification switch state to the presenter, then shows or hides the activity's
 * detail settings to match.
 */
package com.calnovan.hio.ui.setting

import android.widget.CompoundButton

internal class NotifyToggleListener(private val activity: NotifyActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.mPresenter.setNotify(isChecked)
        activity.updateDetailVisibility(isChecked)
    }
}
