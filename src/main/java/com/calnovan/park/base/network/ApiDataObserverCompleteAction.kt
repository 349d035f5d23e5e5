/*
 * Forwards a stream's completion signal to the wrapped ResultCallback's onComplete.
 */
package com.calnovan.park.base.network

import io.reactivex.functions.Action

internal class ApiDataObserverCompleteAction<T>(private val callback: ResultCallback<T>) : Action {
    @Throws(Exception::class)
    override fun run() {
        callback.onComplete()
    }
}
