package com.calnovan.hio.ui.chat

import com.calnovan.hio.widget.dialog.OnDeleteListener

internal class GroupDeleteListener constructor(private val activity: GroupSettingActivity) : OnDeleteListener {
    override fun onDelete() {
        //同意解散该群
        activity.showLoading()
        // Progress shows before exitGroup2 so it covers the whole request.
        activity.mPresenter.exitGroup2(activity.groupId)
    }
}
