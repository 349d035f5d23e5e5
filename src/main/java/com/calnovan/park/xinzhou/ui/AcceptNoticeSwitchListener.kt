/*
 * Sends the accept-notice switch's current checked state to the presenter from presenterOf, as
 * follow-state update type 1, on each click.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.SwitchCompat
import android.view.View
import com.calnovan.park.xinzhou.R

class AcceptNoticeSwitchListener(private val activity: PushNoticeSettingActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        presenterOf(activity).updateFollowState(1, activity.findViewById<SwitchCompat>(R.id.switchAcceptNotice).isChecked)
    }
}
