/*
 * Sends each checked-state change from a NotifyActivity switch straight to the presenter's
 * setVoice.
 */
package com.calnovan.hio.ui.setting

import android.widget.CompoundButton

internal class NotifyCheckedListener(private val activity: NotifyActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.mPresenter.setVoice(isChecked)
    }
}
