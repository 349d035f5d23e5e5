/*
 * Error consumer whose accept does nothing, so errors are dropped.
 */
package com.calnovan.hio.ui.audio.conference

import io.reactivex.functions.Consumer

internal object NoopErrorConsumerC : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
    }
}
