/*
 * Error consumer that ignores any Throwable, so errors vanish silently.
 */
package com.calnovan.hio.ui.audio.conference

import io.reactivex.functions.Consumer

internal object NoopErrorConsumerE : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
    }
}
