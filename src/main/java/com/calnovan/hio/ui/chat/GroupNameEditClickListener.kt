/*
 * Opens the single-field editor with the value 5, the label and current text read from the group
 * name row, and the settings activity's group id.
 */
package com.calnovan.hio.ui.chat

import android.view.View

import com.calnovan.hio.R
import com.calnovan.hio.ui.user.SingleEditActivity
import com.calnovan.hio.widget.ItemInfo

class GroupNameEditClickListener(val activity: GroupSettingActivity) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        activity.startActivity(SingleEditActivity.createIntent(activity, 5, activity.findViewById<ItemInfo>(R.id.mGroupSettingGroupName).getInfoNameText(), activity.findViewById<ItemInfo>(R.id.mGroupSettingGroupName).getInfoText(), activity.groupId))
    }
}
