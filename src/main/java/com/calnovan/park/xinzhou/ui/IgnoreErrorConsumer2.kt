/*
 * Error consumer that swallows every Throwable, so the stream has an error handler and the error
 * goes no further.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer2 : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        // ignore
    }
}
