/*
 * Error consumer that ignores each Throwable it gets, null included.
 */
package com.calnovan.hio.ui.audio.conference

import io.reactivex.functions.Consumer

internal object NoopErrorConsumerB : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
    }
}
