package com.calnovan.hio.ui.audio.player

import android.content.Context

/**
 * Holds the application context that the chat's voice playback runs in; the IM start sets it once.
 */
object AudioPlayerManager {
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
