/*
 * Error consumer that discards every Throwable, leaving failures unreported.
 */
package com.calnovan.hio.ui.audio.conference

import io.reactivex.functions.Consumer

internal object NoopErrorConsumerD : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
    }
}
