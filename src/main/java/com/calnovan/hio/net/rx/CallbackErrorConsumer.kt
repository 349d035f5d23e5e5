/*
 * Forwards each error to the onError of a callback that must be non-null; subscribeNetwork uses it
 * as the error half of its subscribe.
 */
package com.calnovan.hio.net.rx

import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.functions.Consumer

internal class CallbackErrorConsumer<T>(private val callback: ResultCallback<T>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        callback.onError(throwable)
    }
}
