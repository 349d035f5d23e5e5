/*
 * Hands any stream error to the wrapped ResultCallback, whose onError turns it into a failure or a
 * logout.
 */
package com.calnovan.park.base.network

import io.reactivex.functions.Consumer

internal class ApiDataObserverErrorConsumer<T>(private val callback: ResultCallback<T>) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(e: Throwable) {
        callback.onError(e)
    }
}
