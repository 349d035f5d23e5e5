/*
 * Click handler on the invite screen that blocks users from inviting themselves and otherwise
 * triggers the send.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.R
import com.calnovan.park.base.utils.AccountHelper

internal class InviteSelfCheckListener(private val activity: ContactsInviteActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val inviteOf = activity.inviteOf
        // If inviteOf is null its mobile reads as null, so the invite is sent unless the account
        // mobile is also null, in which case the self-invite toast appears.
        if (inviteOf?.mobile == AccountHelper.getMobile()) {
            activity.showToastRes(R.string.contacts_can_not_invite_myself)
        } else {
            activity.invokeSendInvite()
        }
    }
}
