/*
 * Handles stream errors by printing the throwable's stack trace.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer

internal object PrintStackTraceConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
