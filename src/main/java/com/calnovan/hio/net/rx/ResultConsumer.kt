/*
 * Delivers the single result of executeOn to onSuccess when a callback was given; otherwise the
 * result is ignored.
 */
package com.calnovan.hio.net.rx

import com.calnovan.hio.data.net.ResultCallback
import io.reactivex.functions.Consumer

internal class ResultConsumer<T>(private val callback: ResultCallback<T>?) : Consumer<T> {
    override fun accept(data: T) {
        callback?.onSuccess(data)
    }
}
