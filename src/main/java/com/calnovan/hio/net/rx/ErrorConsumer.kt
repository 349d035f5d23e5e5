/*
 * Passes an error to the callback's onError for executeOn; when no callback was given, the error
 * is dropped.
 */
package com.calnovan.hio.net.rx

import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.functions.Consumer

internal class ErrorConsumer<T>(private val callback: ResultCallback<T>?) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
