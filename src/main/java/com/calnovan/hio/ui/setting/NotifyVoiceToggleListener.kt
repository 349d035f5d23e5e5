/*
 * Passes each change of this switch straight to the presenter's setNotifyDetail, with the new
 * checked state.
 */
package com.calnovan.hio.ui.setting

import android.widget.CompoundButton

internal class NotifyVoiceToggleListener(private val activity: NotifyActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.mPresenter.setNotifyDetail(isChecked)
    }
}
