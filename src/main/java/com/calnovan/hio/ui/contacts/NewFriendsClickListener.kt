/*
 * Opens the new friends list, then asks the presenter to mark friend invites as read right away.
 */
package com.calnovan.hio.ui.contacts

import android.content.Intent
import android.view.View

//点击新的朋友
internal class NewFriendsClickListener(private val activity: MyFriendsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(v.context, NewFriendsListActivity::class.java))
        activity.presenterOf.markFriendInvitesRead()
    }
}
