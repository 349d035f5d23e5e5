/*
 * Asks the group-create presenter to add the id from AccountHelper.getUserId, as a one-element
 * list with type 1, against the activity's currentMembers.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.park.base.utils.AccountHelper

internal class MemberInfoClickListener(
        private val activity: GroupCreateActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val users = ArrayList<String>()
        users.add(AccountHelper.getUserId())
        activity.mPresenter.addTempUsers(1, users, activity.currentMembers)
    }
}
