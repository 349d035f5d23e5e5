/*
 * RxJava Action whose run calls the wrapped callback's onComplete and passes no value.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Action

internal class CompleteRunnableD(private val callback: ResultCallback<*>) : Action {
    override fun run() {
        callback.onComplete()
    }
}
