/*
 * Maps the conferencing dialog's two choices to ChatActivity.onMeetingRequested: video passes type
 * 1 and speech passes type 2, each with the message source fixed at construction.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.ui.audio.OpenVideoConferencingDialog

internal class ChatRecordCallback2(private val activity: ChatActivity,
                                   private val msgSource: String) : OpenVideoConferencingDialog.VideoConferencingListener {

    override fun onVideoConferencingClick() {
        ChatActivity.onMeetingRequested(activity, 1, msgSource)
    }

    override fun onSpeechConferencingClick() {
        ChatActivity.onMeetingRequested(activity, 2, msgSource)
    }
}
