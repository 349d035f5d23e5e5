package com.calnovan.hio.ui.chat

import android.view.View

/**
 * On tap, opens GroupMemberActivity for the group's id with arguments false and 2, awaiting its
 * result under request code 2.
 */
class GroupMemberAddClickListener(private val mActivity: GroupSettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        mActivity.startActivityForResult(GroupMemberActivity.createIntent(mActivity, mActivity.groupId, false, 2), 2)
    }
}
