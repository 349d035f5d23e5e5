/*
 * Routes each BaseResponse to the wrapped ApiObserver, so its status decides success or failure.
 */
package com.calnovan.park.base.network

import io.reactivex.functions.Consumer

internal class ApiObserverNextConsumer(private val callback: ApiObserver) : Consumer<BaseResponse> {
    @Throws(Exception::class)
    override fun accept(response: BaseResponse) {
        callback.onNext(response)
    }
}
