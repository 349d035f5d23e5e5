/*
 * Error consumer with an empty accept; every error is dropped.
 */
package com.calnovan.hio.ui.audio.conference

import io.reactivex.functions.Consumer

internal object NoopErrorConsumerF : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
    }
}
