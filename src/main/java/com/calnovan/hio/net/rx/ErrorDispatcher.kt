/*
 * Forwards errors for subscribeObservable while tolerating a null callback; without a callback,
 * the error goes nowhere.
 */
package com.calnovan.hio.net.rx

import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.functions.Consumer

internal class ErrorDispatcher<T>(private val callback: ResultCallback<T>?) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
