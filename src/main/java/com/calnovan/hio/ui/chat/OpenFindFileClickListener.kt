/*
 * Opens FindFileActivity for the settings activity's current group id.
 */
package com.calnovan.hio.ui.chat

import android.view.View

class OpenFindFileClickListener(val activity: GroupSettingActivity) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        activity.startActivity(FindFileActivity.buildIntent(activity, activity.groupId))
    }
}
