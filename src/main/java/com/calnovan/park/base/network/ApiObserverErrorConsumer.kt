/*
 * Routes a stream error to the wrapped ApiObserver, which converts it into an onFailure call.
 */
package com.calnovan.park.base.network

import io.reactivex.functions.Consumer

internal class ApiObserverErrorConsumer(private val callback: ApiObserver) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(e: Throwable) {
        callback.onError(e)
    }
}
