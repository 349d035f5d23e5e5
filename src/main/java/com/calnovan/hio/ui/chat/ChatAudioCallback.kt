/*
 * Reacts to the result of a string request: on success it starts an audio chat with the activity,
 * chat type, conversation id, position and tag held by the wrapped ChatOpenCallback, and on error
 * it does nothing.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.ui.audio.conference.ConferenceHelper

class ChatAudioCallback internal constructor(private val callback: ChatOpenCallback)
    : ResultCallback<String>() {

    override fun onSuccess(t: String) {
        ConferenceHelper.startAudioChat(
                callback.activity,
                callback.activity.chatType,
                callback.activity.conversationId,
                callback.position,
                callback.tag)
    }

    override fun onError(errorCode: Int, msg: String) {

    }
}
