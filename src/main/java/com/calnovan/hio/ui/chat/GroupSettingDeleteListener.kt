/*
 * When onDelete fires, shows loading and asks the presenter to exit the activity's group.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.widget.dialog.OnDeleteListener

class GroupSettingDeleteListener(private val activity: GroupSettingActivity) : OnDeleteListener {
    override fun onDelete() {
        activity.showLoading()
        activity.mPresenter.exitGroup2(activity.groupId)
    }
}
