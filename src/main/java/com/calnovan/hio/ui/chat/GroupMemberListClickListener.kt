package com.calnovan.hio.ui.chat

import android.view.View

/**
 * On tap, opens GroupMemberActivity for the group with showPersonDetailInfoEnable set, as a plain
 * start that expects no result.
 */
class GroupMemberListClickListener(private val mActivity: GroupSettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = GroupMemberActivity.createIntent(
                mActivity, mActivity.groupId, false, showPersonDetailInfoEnable = true
        )
        mActivity.startActivity(intent)
    }
}
