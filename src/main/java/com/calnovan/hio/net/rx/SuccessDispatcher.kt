/*
 * Forwards items for subscribeObservable while tolerating a null callback; without a callback,
 * items are dropped.
 */
package com.calnovan.hio.net.rx

import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.functions.Consumer

internal class SuccessDispatcher<T>(private val callback: ResultCallback<T>?) : Consumer<T> {
    override fun accept(data: T) {
        callback?.onSuccess(data)
    }
}
