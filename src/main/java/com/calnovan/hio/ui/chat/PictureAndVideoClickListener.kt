/*
 * Opens the picture and video screen for the settings activity's current group id.
 */
package com.calnovan.hio.ui.chat

import android.view.View

class PictureAndVideoClickListener(val activity: GroupSettingActivity) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        activity.startActivity(PictureAndVideoActivity.createIntent(activity, activity.groupId))
    }
}
