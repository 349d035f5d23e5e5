/*
 * Passes each DataResponse from the stream to the wrapped ResultCallback's onNext, which checks
 * its status.
 */
package com.calnovan.park.base.network

import io.reactivex.functions.Consumer

internal class ApiDataObserverNextConsumer<T>(private val callback: ResultCallback<T>) : Consumer<DataResponse<T>> {
    @Throws(Exception::class)
    override fun accept(response: DataResponse<T>) {
        callback.onNext(response)
    }
}
