/*
 * Click handler that joins a conference for the chat activity's current conversation, passing its
 * id and chat type.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.ui.audio.conference.ConferenceHelper

internal class AudioPlayClickListener(private val activity: ChatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ConferenceHelper.joinConference2(activity, activity.conversationId, activity.chatType)
    }
}
