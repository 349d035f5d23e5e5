/*
 * On a tap, calls SettingActivity.openNotification, which starts NotifyActivity.
 */
package com.calnovan.hio.ui.setting

import android.view.View

class NotificationClickListener(val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.run {
            openNotification()
        }
    }
}
