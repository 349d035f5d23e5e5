package com.calnovan.hio.ui.chat

import com.calnovan.hio.widget.dialog.OnDeleteListener

internal class GroupDeleteListener constructor(private val activity: GroupSettingActivity) : OnDeleteListener {
    override fun onDelete() {
        //同意解散该群
        activity.showProgress()
        // Progress shows before dismissGroup so it covers the whole request.
        activity.mPresenter.dismissGroup(activity.groupId)
    }
}
