package com.calnovan.hio.ui.chat

import android.view.View

internal class PictureVideoClickListener(private val activity: ChatSettingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The picture and video list opens for activity.mId.
        activity.startActivity(PictureAndVideoActivity.createIntent(activity, activity.mId))
    }
}
