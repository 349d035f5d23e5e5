package com.fenmelix.sdk.core.util

import android.os.Handler
import android.os.Looper

/**
 * Runs SDK callbacks on the UI thread
 */
object HandlerHelper {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun postRunnOnUI(block: () -> Any?) {
        mainHandler.post { block() }
    }
}
