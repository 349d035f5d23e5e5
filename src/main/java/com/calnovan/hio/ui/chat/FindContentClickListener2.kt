/*
 * Click handler that opens the content search screen for the chat in activity.mId, using the chat
 * type read from AppInfo at click time.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.AppInfo

internal class FindContentClickListener2(private val activity: ChatSettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(FindContentActivity.buildIntent(activity, activity.mId, AppInfo.chatType))
    }
}
