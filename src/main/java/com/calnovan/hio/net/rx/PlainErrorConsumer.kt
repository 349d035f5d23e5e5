/*
 * Forwards each error to a callback that must be present; subscribeWithCallback pairs it with
 * PlainSuccessConsumer.
 */
package com.calnovan.hio.net.rx

import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.functions.Consumer

internal class PlainErrorConsumer<T>(private val callback: ResultCallback<T>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        callback.onError(throwable)
    }
}
