/*
 * Consumer that forwards each emitted Boolean, true or false alike, to the callback's onSuccess.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Consumer

internal class BooleanConsumer(private val callback: ResultCallback<Boolean>) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        callback.onSuccess(value)
    }
}
