/*
 * On click, reads the platform-notice switch's checked state at that moment and passes it to
 * updateFollowState with type 3.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.SwitchCompat
import android.view.View
import com.calnovan.park.xinzhou.R

class PlatformNoticeClickListener(private val activity: PushNoticeSettingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        presenterOf(activity).updateFollowState(3, activity.findViewById<SwitchCompat>(R.id.switchPlatformNotice).isChecked)
    }
}
