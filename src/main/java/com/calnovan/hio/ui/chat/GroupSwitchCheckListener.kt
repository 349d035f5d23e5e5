/*
 * Turns any checked change on the switch into a toggleTop call for the group. isChecked is not
 * passed on, so the call is the same whether the switch turned on or off.
 */
package com.calnovan.hio.ui.chat

import android.widget.CompoundButton

internal class GroupSwitchCheckListener(private val activity: GroupSettingActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.mPresenter.toggleTop(activity.groupId)
    }
}
