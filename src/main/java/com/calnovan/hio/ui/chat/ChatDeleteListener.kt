package com.calnovan.hio.ui.chat

import com.calnovan.hio.widget.dialog.OnDeleteListener

class ChatDeleteListener(private val activity: ChatSettingActivity) : OnDeleteListener {

    override fun onDelete() {
        // Loading is shown first, so it is already up while deleteRecord3 runs for activity.mId.
        activity.showLoading()
        activity.mPresenter.deleteRecord3(activity.mId)
    }
}
