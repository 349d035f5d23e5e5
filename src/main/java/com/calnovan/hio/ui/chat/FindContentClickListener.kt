/*
 * Opens the find-content screen for the group shown in the settings activity, passing its group id
 * and the group chat type.
 */
package com.calnovan.hio.ui.chat

import android.view.View

import com.calnovan.hio.AppInfo

class FindContentClickListener(val activity: GroupSettingActivity) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        activity.startActivity(FindContentActivity.buildIntent(activity, activity.groupId, AppInfo.groupChatType))
    }
}
