/*
 * When the bound view is clicked, opens the announcement screen for the setting activity's current
 * groupId.
 */
package com.calnovan.hio.ui.chat

import android.view.View

internal class GroupAnnouncementClickListener(private val activity: GroupSettingActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.startActivity(AnnouncementActivity.createIntent(activity, activity.groupId))
    }
}
