/*
 * Each change of the switch calls the presenter's toggleDisturb for the activity's groupId,
 * whatever the new checked state is.
 */
package com.calnovan.hio.ui.chat

import android.widget.CompoundButton

internal class GroupSettingCheckListener(private val activity: GroupSettingActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.mPresenter.toggleDisturb(activity.groupId)
    }
}
