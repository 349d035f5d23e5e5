/*
 * Error consumer that discards every Throwable, so failures pass silently.
 */
package com.calnovan.hio.ui.audio.conference

import io.reactivex.functions.Consumer

internal object NoopErrorConsumerA : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
    }
}
