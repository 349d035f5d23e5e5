/*
 * Error Consumer for a subscription; each Throwable is passed unchanged to the callback's onError.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Consumer

internal class ErrorConsumerE(private val callback: ResultCallback<*>) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        callback.onError(it)
    }
}
