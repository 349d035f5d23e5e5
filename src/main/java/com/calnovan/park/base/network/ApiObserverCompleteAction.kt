/*
 * Forwards stream completion to the wrapped ApiObserver, whose onComplete does nothing.
 */
package com.calnovan.park.base.network

import io.reactivex.functions.Action

internal class ApiObserverCompleteAction(private val callback: ApiObserver) : Action {
    @Throws(Exception::class)
    override fun run() {
        callback.onComplete()
    }
}
