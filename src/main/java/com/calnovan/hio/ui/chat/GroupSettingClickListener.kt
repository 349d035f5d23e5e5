/*
 * Forwards any click on its view to the group settings screen, which then shows the clear-record
 * dialog.
 */
package com.calnovan.hio.ui.chat

import android.view.View

internal class GroupSettingClickListener(private val activity: GroupSettingActivity)
    : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.showClearRecordDialog()
    }
}
