/*
 * Switch listener that asks the presenter to change the disturb setting for this conversation; the
 * new checked state is not passed on, only the id.
 */
package com.calnovan.hio.ui.chat

import android.widget.CompoundButton

internal class ChatSettingSwitchListener(private val activity: ChatSettingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        activity.mPresenter.changeDisturb(activity.mId)
    }
}
