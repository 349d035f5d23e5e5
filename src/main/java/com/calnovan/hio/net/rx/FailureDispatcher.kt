/*
 * Forwards errors for subscribeResponse while tolerating a null callback; without a callback, the
 * error is dropped.
 */
package com.calnovan.hio.net.rx

import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.functions.Consumer

internal class FailureDispatcher<T>(private val callback: ResultCallback<T>?) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
