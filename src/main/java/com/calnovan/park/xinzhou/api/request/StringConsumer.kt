package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.base.network.ResultCallback
import io.reactivex.functions.Consumer

/**
 * Passes the mapped string straight to onSuccess without checks.
 */
internal class StringConsumer<T>(private val callback: ResultCallback<Any>) : Consumer<String> {
    override fun accept(s: String) {
        callback.onSuccess(s)
    }
}
