package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.SwitchCompat
import android.view.View
import com.calnovan.park.xinzhou.R

/**
 * Sends follow-state type 3 with the switch's current checked state.
 */
class PlatformNoticeSwitchListener(private val activity: PushNoticeSettingActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        presenterOf(activity).updateFollowState(3, activity.findViewById<SwitchCompat>(R.id.switchPlatformNotice).isChecked)
    }
}
