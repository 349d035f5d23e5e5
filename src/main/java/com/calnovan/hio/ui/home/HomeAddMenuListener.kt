/*
 * Handles the home add-menu choices. Most choices start an activity from the fragment, while group
 * creation goes through the presenter. A choice that needs an activity does nothing when the
 * fragment is detached.
 */
package com.calnovan.hio.ui.home

import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.ui.contacts.AddFriendsMainActivity
import com.calnovan.hio.ui.scan.RichScanActivity
import com.calnovan.hio.widget.dialog.OnHomeAddListener

class HomeAddMenuListener internal constructor(private val fragment: ConversationFragment) : OnHomeAddListener {

    override fun onAddFriend() {
        val context = fragment.activity
        if (context != null) {
            fragment.startActivity(AddFriendsMainActivity.createIntent(context))
        }
    }

    override fun onCreateGroup() {
        // Hands off to the presenter rather than starting an activity here.
        fragment.mPresenter.addTempUsers()
    }

    override fun onFileHelper() {
        val context = fragment.activity
        if (context != null) {
            // Opens a single chat with this fixed id.
            fragment.startActivity(ChatActivity.createSingleChatIntent(context, "cchiowenjianzhushou"))
        }
    }

    override fun onScan() {
        // Unlike the other options, this reads context rather than activity and returns when it is
        // null.
        val context = fragment.context
        if (context == null) {
            return
        }
        fragment.startActivity(RichScanActivity.createIntent(context))
    }
}
