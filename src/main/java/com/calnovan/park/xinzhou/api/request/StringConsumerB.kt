/*
 * Consumer passing each emitted String, empty or not, straight to the callback's onSuccess.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Consumer

internal class StringConsumerB(private val callback: ResultCallback<String>) : Consumer<String> {
    override fun accept(s: String) {
        callback.onSuccess(s)
    }
}
