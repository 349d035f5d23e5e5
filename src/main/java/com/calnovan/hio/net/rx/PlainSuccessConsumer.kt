/*
 * Forwards each item to a required callback's onSuccess, as the success half of
 * subscribeWithCallback.
 */
package com.calnovan.hio.net.rx

import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.functions.Consumer

internal class PlainSuccessConsumer<T>(private val callback: ResultCallback<T>) : Consumer<T> {
    override fun accept(result: T) {
        callback.onSuccess(result)
    }
}
