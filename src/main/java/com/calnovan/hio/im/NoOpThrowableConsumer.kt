/*
 * Rx error consumer that discards every Throwable it receives.
 */
package com.calnovan.hio.im

import io.reactivex.functions.Consumer

internal object NoOpThrowableConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {

    }
}
