/*
 * Forwards each item to the callback's onSuccess, as the success half of subscribeNetwork's
 * subscribe.
 */
package com.calnovan.hio.net.rx

import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.functions.Consumer

internal class CallbackSuccessConsumer<T>(private val callback: ResultCallback<T>) : Consumer<T> {
    override fun accept(result: T) {
        callback.onSuccess(result)
    }
}
