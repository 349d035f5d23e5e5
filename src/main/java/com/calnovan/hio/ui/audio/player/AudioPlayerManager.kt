package com.calnovan.hio.ui.audio.player

import android.content.Context
import com.calnovan.hio.ui.audio.conference.ConferenceHelper

/**
 * Holds the application context that the chat's voice playback runs in; the IM start sets it once
 * and, with it, starts the meeting manager (its database, engine and session listener).
 */
object AudioPlayerManager {
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
        // The meeting manager casts this context to the Application, which the IM start passes.
        ConferenceHelper.initConference(context)
    }
}
