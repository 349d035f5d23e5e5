package com.calnovan.hio.ui.chat

import android.view.View

internal class FindFileClickListener2(private val activity: ChatSettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The file search is scoped to this chat through activity.mId.
        activity.startActivity(FindFileActivity.buildIntent(activity, activity.mId))
    }
}
