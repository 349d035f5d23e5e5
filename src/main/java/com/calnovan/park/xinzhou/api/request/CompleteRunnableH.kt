/*
 * RxJava Action calling the callback's onComplete when run; being private, only this file can use
 * it.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Action

private class CompleteRunnableH(private val callback: ResultCallback<*>) : Action {
    override fun run() {
        callback.onComplete()
    }
}
