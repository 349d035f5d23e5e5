/*
 * Relays each conference event from the SDK listener to the confListener of the ConferenceManager
 * singleton, looking the singleton up again on every call instead of holding a reference. Accept,
 * hangup, refuse and command callbacks pass their arguments straight through; only the invite
 * callback changes them.
 */
package com.calnovan.hio.ui.audio.conference

import com.valrezo.ui.utils.ConferenceManager
import com.fenmelix.sdk.core.meeting.cb.EMConfListener
import com.fenmelix.sdk.core.meeting.modal.Conference
import com.fenmelix.sdk.core.meeting.modal.UserInfo
import com.calnovan.park.base.utils.AccountHelper

class ConferenceListenerForwarder internal constructor() : EMConfListener {

    override fun onCmdMessageReceived(ext: String) {
        ConferenceManager.getInstance().confListener.onCmdMessageReceived(ext)
    }

    override fun onConfAccepted(msgId: String, conference: Conference?, accepter: UserInfo?, invitees: List<UserInfo>?) {
        ConferenceManager.getInstance().confListener.onConfAccepted(msgId, conference, accepter, invitees)
    }

    override fun onConfHangup(msgId: String, conference: Conference?, creator: UserInfo?, invitees: List<UserInfo>?) {
        ConferenceManager.getInstance().confListener.onConfHangup(msgId, conference, creator, invitees)
    }

    override fun onConfInvite(msgId: String, cmd: String?, mode: Int?,
                              conference: Conference?, inviter: UserInfo?, invitees: List<UserInfo>?) {
        // A missing mode becomes 1, and the local account id from AccountHelper is inserted as an
        // extra argument, so an invite that arrives with mode null reaches confListener as mode 1
        // plus that id.
        ConferenceManager.getInstance().confListener.onConfInvite(msgId, cmd, mode ?: 1,
            AccountHelper.getUserId(), conference, inviter, invitees)
    }

    override fun onConfRefused(msgId: String, conference: Conference?, invitee: UserInfo?, invitees: List<UserInfo>?) {
        ConferenceManager.getInstance().confListener.onConfRefused(msgId, conference, invitee, invitees)
    }
}
