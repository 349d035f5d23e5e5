/*
 * Error consumer that hands any Throwable from the stream to callBack.onError;
 * AddressModel.saveAddress uses it as its error handler.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Consumer

/**
 * 将错误转交给回调
 */
internal class ErrorConsumer(private val callBack: ResultCallback<*>) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        callBack.onError(t)
    }
}
