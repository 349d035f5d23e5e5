/*
 * RxJava Action that, when run as a completion handler, calls the callback's onComplete.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Action

internal class CompleteRunnableC(private val callback: ResultCallback<*>) : Action {
    override fun run() {
        callback.onComplete()
    }
}
