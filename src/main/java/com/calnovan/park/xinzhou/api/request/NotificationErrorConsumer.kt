package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Consumer

/**
 * Forwards a failed notification setting request to the callback.
 */
internal class NotificationErrorConsumer(private val callback: ResultCallback<*>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        callback.onError(throwable)
    }
}
