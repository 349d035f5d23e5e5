/*
 * On click, reads the interactive-notice switch's checked state at that moment and passes it to
 * updateFollowState with type 4.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.SwitchCompat
import android.view.View
import com.calnovan.park.xinzhou.R

class InteractiveNoticeClickListener(private val activity: PushNoticeSettingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        presenterOf(activity).updateFollowState(4, activity.findViewById<SwitchCompat>(R.id.switchInteractiveNotice).isChecked)
    }
}
