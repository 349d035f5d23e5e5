package com.calnovan.hio.common.utils

import android.content.Context
import android.content.Intent

/**
 * Reads the content shared into a screen's start intent and tells the listener once it is parsed.
 */
object IntentHandler {
    interface Listener {
        fun onIntentHandled(intent: Intent)
    }

    fun handle(context: Context, intent: Intent?, listener: Listener) {
        if (intent == null) return
        MessageSender.parseShareIntent(context, intent, intent.action, intent.type)
        listener.onIntentHandled(intent)
    }
}
