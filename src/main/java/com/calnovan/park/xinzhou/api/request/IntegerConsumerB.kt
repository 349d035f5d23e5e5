/*
 * Consumer that forwards each emitted Int, zero included, to the callback's onSuccess unchanged.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Consumer

internal class IntegerConsumerB(private val callback: ResultCallback<Int>) : Consumer<Int> {
    override fun accept(integer: Int) {
        callback.onSuccess(integer)
    }
}
